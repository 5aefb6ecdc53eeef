// Stand-in for the host class net.minecraft.block.BlockStairs (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockStairs extends Block {
    protected BlockStairs() {
    }
    protected BlockStairs(IBlockState p0) {
    }
    public static final PropertyEnum<BlockStairs.EnumHalf> field_176308_b = null;
    public static final PropertyDirection field_176309_a = null;
    public static final PropertyEnum<BlockStairs.EnumShape> field_176310_M = null;
    public static enum EnumHalf implements IStringSerializable {
        TOP;
        public String func_176610_l() { return null; }
    }
    public static enum EnumShape implements IStringSerializable {
        INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT, STRAIGHT;
        public String func_176610_l() { return null; }
    }
}
