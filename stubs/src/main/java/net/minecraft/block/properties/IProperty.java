// Stand-in for the host class net.minecraft.block.properties.IProperty (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;


public interface IProperty<T extends Comparable<T>> {
}
