// Stand-in for the host class net.minecraft.block.BlockLever (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;

public class BlockLever extends Block {
    protected BlockLever() {
    }
    public static enum EnumOrientation implements IStringSerializable {
        DOWN_X, DOWN_Z, EAST, NORTH, SOUTH, UP_X, UP_Z, WEST;
        public String func_176610_l() { return null; }
        public EnumFacing func_176852_c() { return null; }
        public static BlockLever.EnumOrientation func_176853_a(int p0) { return null; }
        public int func_176855_a() { return 0; }
        public static BlockLever.EnumOrientation func_176856_a(EnumFacing p0, EnumFacing p1) { return null; }
    }
}
