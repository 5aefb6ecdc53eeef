// Stand-in for the host class net.minecraftforge.fml.common.eventhandler.Event (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.eventhandler;


public class Event {
    protected Event() {
    }
    public void setCanceled(boolean p0) {}
}
