// Stand-in for the host class net.minecraft.util.IStringSerializable (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;


public interface IStringSerializable {
    String func_176610_l();
}
