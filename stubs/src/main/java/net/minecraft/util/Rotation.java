// Stand-in for the host class net.minecraft.util.Rotation (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;


public enum Rotation {
    ;
    public EnumFacing func_185831_a(EnumFacing p0) { return null; }
}
