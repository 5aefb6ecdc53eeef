// Stand-in for the host class net.minecraft.block.BlockLever (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;

/** The vanilla lever; the mod uses its orientation enum. */
public class BlockLever extends Block {
    protected BlockLever() {
        super(Material.field_151594_q);
    }

    /** Where a lever sits (the face it hangs from) and, on floor or ceiling, along which axis it lies; metadata 0..7. */
    public static enum EnumOrientation implements IStringSerializable {
        DOWN_X(EnumFacing.DOWN), EAST(EnumFacing.EAST), WEST(EnumFacing.WEST), SOUTH(EnumFacing.SOUTH),
        NORTH(EnumFacing.NORTH), UP_Z(EnumFacing.UP), UP_X(EnumFacing.UP), DOWN_Z(EnumFacing.DOWN);

        private final EnumFacing facing;

        EnumOrientation(EnumFacing facing) { this.facing = facing; }

        public String func_176610_l() { return name().toLowerCase(); }
        public String toString() { return func_176610_l(); }
        public EnumFacing func_176852_c() { return facing; }
        public int func_176855_a() { return ordinal(); }

        public static BlockLever.EnumOrientation func_176853_a(int meta) { return values()[meta < 0 || meta >= 8 ? 0 : meta]; }

        /** forFacings: the clicked side, and for floor/ceiling the player's horizontal facing picks the axis. */
        public static BlockLever.EnumOrientation func_176856_a(EnumFacing side, EnumFacing playerFacing) {
            switch (side) {
                case DOWN: return axis(playerFacing, DOWN_X, DOWN_Z);
                case UP: return axis(playerFacing, UP_X, UP_Z);
                case NORTH: return NORTH;
                case SOUTH: return SOUTH;
                case WEST: return WEST;
                default: return EAST;
            }
        }

        private static EnumOrientation axis(EnumFacing f, EnumOrientation x, EnumOrientation z) {
            if (f.func_176740_k() == EnumFacing.Axis.Y) throw new IllegalArgumentException("Invalid entityFacing " + f + " for facing " + x.facing);
            return f.func_176740_k() == EnumFacing.Axis.X ? x : z;
        }
    }
}
