// Stand-in for the host class net.minecraftforge.fml.common.eventhandler.EventBus (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.eventhandler;


public class EventBus {
    protected EventBus() {
    }
    public void register(Object p0) {}
}
