/*
 * Checks the carpenter stairs: how a stair's facing and half follow from the face and height
 * clicked, how neighbouring stairs join into corners, where side covers are drawn for every
 * facing, half and corner shape, and how the chisel cycles the base mode and removes covers.
 * stairs builds the expected block state to compare with what placement produced. box returns the
 * bounds of the quads drawn with a given sprite, so covers are checked by where their sprite
 * lands.
 */
package com.telsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.telsadex.client.block.BlockSolid;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntitySolid;

import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStairs.EnumHalf;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.property.IExtendedBlockState;

public class StairsTest extends ModTest {

    private static final String FRAME = "telsadex:blocks/quartered_frame";

    /**
     * Default stairs state with only the facing and half set, for comparing with the state at a
     * placed position.
     */
    private IBlockState stairs(EnumFacing facing, EnumHalf half) {
        return RegisterMod.BLOCK_CARPENTER_STAIRS.func_176223_P().func_177226_a(BlockStairs.field_176309_a, facing)
                .func_177226_a(BlockStairs.field_176308_b, half);
    }

    @Test
    public void stairsPlaceByFacingAndHalfAndJoinIntoCorners() {
        BlockPos floor = ORIGIN.func_177977_b();
        set(floor, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_CARPENTER_STAIRS);
        face(EnumFacing.NORTH);
        use(floor, EnumFacing.UP);
        // Placed on a floor with the player facing north, the stair faces north in the bottom
        // half.
        assertEquals(stairs(EnumFacing.NORTH, EnumHalf.BOTTOM), state(ORIGIN));
        // The step of a north-facing bottom stair is drawn in its upper north half.
        assertArrayEquals(new float[] {0, .5F, 0, 1, 1, .5F}, box(ORIGIN, FRAME), 1e-4F);

        // The upper half of a side, and the underside of a block, give upside-down stairs.
        BlockPos wall = ORIGIN.func_177982_a(3, 0, 0);
        set(wall, Blocks.field_150348_b);
        // Using the wall's west face at height 0.8, above its middle, places an upside-down stair
        // west of the wall.
        use(wall, EnumFacing.WEST, 0, 0.8, 0.5);
        assertEquals(stairs(EnumFacing.NORTH, EnumHalf.TOP), state(wall.func_177976_e()));
        // Upside down, the step moves to the lower north half.
        assertArrayEquals(new float[] {0, 0, 0, 1, .5F, .5F}, box(wall.func_177976_e(), FRAME), 1e-4F);
        use(wall, EnumFacing.DOWN);
        assertEquals(stairs(EnumFacing.NORTH, EnumHalf.TOP), state(wall.func_177977_b()));

        // An east-facing stair put in front makes an inner right corner, drawn from the corner model.
        face(EnumFacing.EAST);
        set(floor.func_177968_d(), Blocks.field_150348_b);
        // The east-facing stair goes south of ORIGIN; ORIGIN's step now covers only the east half
        // of its upper north quarter.
        use(floor.func_177968_d(), EnumFacing.UP);
        assertArrayEquals(new float[] {.5F, .5F, 0, 1, 1, .5F}, box(ORIGIN, FRAME), 1e-4F);
    }

    @Test
    public void sideCoversStayOnTheClickedWorldFaceHoweverTheStairsTurn() {
        for (EnumFacing facing : EnumFacing.field_176754_o) {
            for (EnumHalf half : EnumHalf.values()) {
                // Stairs behind turned left or right make outer corners; in front, inner corners.
                EnumFacing[] sides = {null, facing.func_176735_f(), facing.func_176746_e(), facing.func_176735_f(), facing.func_176746_e()};
                // 4 facings, 2 halves, 5 shapes and 6 sides give 240 cover checks.
                for (int shape = 0; shape < 5; shape++) {
                    // Clears ORIGIN and its four horizontal neighbours so a stair left by the last
                    // run cannot change the corner shape.
                    for (EnumFacing f : EnumFacing.field_176754_o) {
                        set(ORIGIN.func_177972_a(f), Blocks.field_150350_a);
                    }
                    set(ORIGIN, Blocks.field_150350_a);
                    world.func_175656_a(ORIGIN, stairs(facing, half));
                    if (shape > 0) {
                        // Shapes 1 and 2 put the neighbour behind, on the side opposite the
                        // facing; 3 and 4 put it in front.
                        world.func_175656_a(ORIGIN.func_177972_a(shape < 3 ? facing.func_176734_d() : facing), stairs(sides[shape], half));
                    }
                    player.func_70095_a(false);
                    // Planks bind first as the base, so the stone used next binds as a side cover;
                    // cube is the base's drawn bounds.
                    hold(Blocks.field_150344_f);
                    use(ORIGIN, EnumFacing.UP);
                    float[] cube = box(ORIGIN, "minecraft:blocks/planks");
                    for (EnumFacing side : EnumFacing.values()) {
                        hold(Blocks.field_150348_b);
                        use(ORIGIN, side);
                        // The stone cover is the thin plate on that world side of the step.
                        float[] plate = cube.clone();
                        // Axis ordinals 0, 1, 2 for x, y, z index the min half of the box, and +3
                        // the max half.
                        int axis = side.func_176740_k().ordinal();
                        boolean positive = side.func_176743_c() == EnumFacing.AxisDirection.POSITIVE;
                        // The plate's inner face is moved to 1/16 from the outer one: for EAST, x
                        // min becomes x max - 0.0625.
                        plate[positive ? axis : axis + 3] = plate[positive ? axis + 3 : axis] + (positive ? -0.0625F : 0.0625F);
                        assertArrayEquals(facing + " " + half + " " + shape + " " + side, plate, box(ORIGIN, "minecraft:blocks/stone"), 1e-4F);
                        // The sneaking chisel takes the side off again.
                        player.func_70095_a(true);
                        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
                        use(ORIGIN, side);
                        player.func_70095_a(false);
                    }
                }
            }
        }
    }

    @Test
    public void chiselCyclesTheBaseModeAndRemovesSidesBeforeTheBase() {
        BlockPos floor = ORIGIN.func_177977_b();
        set(floor, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_CARPENTER_STAIRS);
        use(floor, EnumFacing.UP);
        TileEntitySolid tile = tile(ORIGIN);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.UP);
        // One chisel use on the fresh stair sets mode 1.
        assertEquals(1, tile.textureMode);

        // A block of this mod binds nothing: it is placed on top instead.
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN, EnumFacing.UP);
        assertEquals(false, tile.hasBase);

        hold(Blocks.field_150344_f);
        // Planks bind as the base, and the next stone use binds as the south side.
        use(ORIGIN, EnumFacing.UP);
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.SOUTH);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // Each use steps the mode, going from 3 back to 1.
        for (int mode : new int[] {2, 3, 1, 2}) {
            use(ORIGIN, EnumFacing.UP);
            assertEquals(mode, tile.textureMode);
        }
        IExtendedBlockState ext = (IExtendedBlockState) RegisterMod.BLOCK_CARPENTER_STAIRS.getExtendedState(state(ORIGIN), world, ORIGIN);
        // The base value ends in 2, the last mode set by the loop.
        assertEquals("minecraft:planks|0|2", ext.getValue(BlockSolid.TEX_BASE));

        player.func_70095_a(true);
        // Sneaking, the chisel takes the south side first while the base stays.
        use(ORIGIN, EnumFacing.SOUTH);
        assertEquals(false, tile.hasSide[EnumFacing.SOUTH.func_176745_a()]);
        assertEquals(true, tile.hasBase);
        use(ORIGIN, EnumFacing.SOUTH);
        assertEquals(false, tile.hasBase);
        // Bare again, the step shows in the upper south half, as placed here without turning the
        // player north.
        assertArrayEquals(new float[] {0, .5F, .5F, 1, 1, 1}, box(ORIGIN, FRAME), 1e-4F);
    }
}
