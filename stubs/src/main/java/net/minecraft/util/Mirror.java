// Stand-in for the host class net.minecraft.util.Mirror (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;


public enum Mirror {
    ;
    public Rotation func_185800_a(EnumFacing p0) { return null; }
}
