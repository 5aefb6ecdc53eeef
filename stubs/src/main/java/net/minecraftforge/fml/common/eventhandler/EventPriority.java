// Stand-in for the host class net.minecraftforge.fml.common.eventhandler.EventPriority (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.eventhandler;


public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;
}
