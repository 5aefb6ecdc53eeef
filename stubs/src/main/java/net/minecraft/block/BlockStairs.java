// Stand-in for the host class net.minecraft.block.BlockStairs (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Stairs made after a model block: FACING (where the high side is), HALF (upside down when TOP) and SHAPE, which the
 * actual state derives from the neighbouring stairs in front and behind.
 */
public class BlockStairs extends Block {
    public static final PropertyDirection field_176309_a = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyEnum<BlockStairs.EnumHalf> field_176308_b = PropertyEnum.func_177709_a("half", EnumHalf.class);
    public static final PropertyEnum<BlockStairs.EnumShape> field_176310_M = PropertyEnum.func_177709_a("shape", EnumShape.class);

    protected BlockStairs(IBlockState model) {
        super(model.func_177230_c().material);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(field_176309_a, EnumFacing.NORTH)
                .func_177226_a(field_176308_b, EnumHalf.BOTTOM).func_177226_a(field_176310_M, EnumShape.STRAIGHT));
        // Unlike the game's stairs, no creative tab is set here; the game puts stairs in the
        // building blocks tab.
        Block block = model.func_177230_c();
        hardness = block.hardness;
        resistance = block.resistance;
        soundType = block.soundType;
        func_149713_g(255);
    }

    /**
     * Only opacity and full-cube are overridden. Collision, face shapes, rotation and mirroring
     * come from the Block stub as a full cube, solid faces and an unchanged state, whereas the
     * game's stairs follow the step shape and turn FACING.
     */
    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }

    /** Faces the way the placer looks; upside down when put under a ceiling or on the upper half of a side. */
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        IBlockState state = super.func_180642_a(world, pos, side, hitX, hitY, hitZ, meta, placer)
                .func_177226_a(field_176309_a, placer.func_174811_aO()).func_177226_a(field_176310_M, EnumShape.STRAIGHT);
        return state.func_177226_a(field_176308_b, side != EnumFacing.DOWN && (side == EnumFacing.UP || hitY <= 0.5D) ? EnumHalf.BOTTOM : EnumHalf.TOP);
    }

    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176308_b, (meta & 4) > 0 ? EnumHalf.TOP : EnumHalf.BOTTOM)
                .func_177226_a(field_176309_a, EnumFacing.func_82600_a(5 - (meta & 3)));
    }

    public int func_176201_c(IBlockState state) {
        return (state.func_177229_b(field_176308_b) == EnumHalf.TOP ? 4 : 0) | 5 - state.func_177229_b(field_176309_a).func_176745_a();
    }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_177226_a(field_176310_M, shape(state, world, pos));
    }

    /** A cross-wise stair behind makes an outer corner, one in front an inner corner, unless a like stair beside keeps it straight. */
    private static EnumShape shape(IBlockState state, IBlockAccess world, BlockPos pos) {
        EnumFacing facing = state.func_177229_b(field_176309_a);
        IBlockState behind = world.func_180495_p(pos.func_177972_a(facing));
        if (isStairs(behind) && state.func_177229_b(field_176308_b) == behind.func_177229_b(field_176308_b)) {
            EnumFacing f = behind.func_177229_b(field_176309_a);
            if (f.func_176740_k() != facing.func_176740_k() && differs(state, world, pos, f.func_176734_d()))
                return f == facing.func_176735_f() ? EnumShape.OUTER_LEFT : EnumShape.OUTER_RIGHT;
        }
        IBlockState front = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));
        if (isStairs(front) && state.func_177229_b(field_176308_b) == front.func_177229_b(field_176308_b)) {
            EnumFacing f = front.func_177229_b(field_176309_a);
            if (f.func_176740_k() != facing.func_176740_k() && differs(state, world, pos, f))
                return f == facing.func_176735_f() ? EnumShape.INNER_LEFT : EnumShape.INNER_RIGHT;
        }
        return EnumShape.STRAIGHT;
    }

    private static boolean differs(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        IBlockState s = world.func_180495_p(pos.func_177972_a(side));
        return !isStairs(s) || s.func_177229_b(field_176309_a) != state.func_177229_b(field_176309_a)
                || s.func_177229_b(field_176308_b) != state.func_177229_b(field_176308_b);
    }

    private static boolean isStairs(IBlockState state) { return state.func_177230_c() instanceof BlockStairs; }

    public static enum EnumHalf implements IStringSerializable {
        TOP, BOTTOM;
        public String func_176610_l() { return name().toLowerCase(); }
        public String toString() { return func_176610_l(); }
    }

    public static enum EnumShape implements IStringSerializable {
        STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT;
        public String func_176610_l() { return name().toLowerCase(); }
        public String toString() { return func_176610_l(); }
    }
}
