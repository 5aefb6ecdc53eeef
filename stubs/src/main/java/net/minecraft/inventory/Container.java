// Stand-in for the host class net.minecraft.inventory.Container (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.inventory;


public abstract class Container {
    protected Container() {
    }
}
