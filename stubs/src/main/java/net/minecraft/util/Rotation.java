// Stand-in for the host class net.minecraft.util.Rotation (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** Turns a horizontal facing by this rotation (seen from above); up and down stay. */
    public EnumFacing func_185831_a(EnumFacing f) {
        if (f.func_176740_k() == EnumFacing.Axis.Y) return f;
        switch (this) {
            case CLOCKWISE_90: return f.func_176746_e();
            case CLOCKWISE_180: return f.func_176734_d();
            case COUNTERCLOCKWISE_90: return f.func_176735_f();
            default: return f;
        }
    }
}
