// Stand-in for the host class net.minecraft.util.Mirror (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that mirrors a facing: LEFT_RIGHT swaps north/south, FRONT_BACK swaps west/east. */
    public Rotation func_185800_a(EnumFacing f) {
        EnumFacing.Axis flipped = this == LEFT_RIGHT ? EnumFacing.Axis.Z : this == FRONT_BACK ? EnumFacing.Axis.X : null;
        return f.func_176740_k() == flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

}
