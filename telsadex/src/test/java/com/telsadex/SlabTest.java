/*
 * Tests slab placement against clicked faces, merging into a double, and how covers sit on a slab.
 * The checks read the TYPE property, the selection box and the bounds of the quads drawn with each
 * sprite. box(pos, sprite) separates the planks cover, set on the open face, from the stone cover,
 * set on a side and drawn as a 1/16 plate there.
 */
package com.telsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import org.junit.Test;

import com.telsadex.client.block.BlockSlab;
import com.telsadex.client.block.BlockSlab.EnumType;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntitySolid;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class SlabTest extends ModTest {

    private static final String PLANKS = "minecraft:blocks/planks", STONE = "minecraft:blocks/stone";

    private EnumType type(BlockPos pos) {
        return state(pos).func_177229_b(BlockSlab.TYPE);
    }

    @Test
    public void slabsLieAgainstTheClickedFaceAndASecondHalfMakesADoubleKeepingTheCovers() {
        BlockPos floor = ORIGIN.func_177977_b(), ceiling = ORIGIN.func_177982_a(3, 2, 0), wall = ORIGIN.func_177982_a(6, 0, 0);
        set(floor, Blocks.field_150348_b);
        set(ceiling, Blocks.field_150348_b);
        set(wall, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_SLAB);
        use(floor, EnumFacing.UP);
        use(ceiling, EnumFacing.DOWN);
        // Each slab lies against the clicked block: a BOTTOM on the floor, a TOP under the ceiling
        // and an EAST half beside the wall, filling x 0.5 to 1.
        use(wall, EnumFacing.WEST);
        assertEquals(EnumType.BOTTOM, type(ORIGIN));
        assertEquals("box[0.0, 0.0, 0.0 -> 1.0, 0.5, 1.0]", state(ORIGIN).func_185900_c(world, ORIGIN).toString());
        assertEquals(EnumType.TOP, type(ceiling.func_177977_b()));
        assertEquals(EnumType.EAST, type(wall.func_177976_e()));
        assertEquals("box[0.5, 0.0, 0.0 -> 1.0, 1.0, 1.0]", state(wall.func_177976_e()).func_185900_c(world, wall).toString());

        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.UP);
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH);
        TileEntitySolid tile = tile(ORIGIN);
        assertArrayEquals(new float[] {0, 0, 0, 1, .5F, 1}, box(ORIGIN, PLANKS), 1e-4F);
        // The NORTH stone cover is the plate from z 0 to 0.0625 over the half-height slab.
        assertArrayEquals(new float[] {0, 0, 0, 1, .5F, .0625F}, box(ORIGIN, STONE), 1e-4F);

        // Only the open face combines: a side face puts a new half beside it.
        hold(RegisterMod.BLOCK_SLAB);
        use(ORIGIN, EnumFacing.EAST);
        assertEquals(EnumType.WEST, type(ORIGIN.func_177974_f()));
        // The side click puts a WEST half next door with one item, and the open face makes this
        // one DOUBLE with a second, so 64 drops to 62. The tile entity and its covers are kept and
        // stretched to full height.
        use(ORIGIN, EnumFacing.UP);
        assertEquals(EnumType.DOUBLE, type(ORIGIN));
        assertEquals(62, player.func_184614_ca().func_190916_E());
        assertSame(tile, tile(ORIGIN));
        assertArrayEquals(new float[] {0, 0, 0, 1, 1, 1}, box(ORIGIN, PLANKS), 1e-4F);
        assertArrayEquals(new float[] {0, 0, 0, 1, 1, .0625F}, box(ORIGIN, STONE), 1e-4F);
        // A double slab takes no third half.
        use(ORIGIN, EnumFacing.UP);
        // The click instead puts a BOTTOM half in the block above, using a third item: 61.
        assertEquals(EnumType.BOTTOM, type(ORIGIN.func_177984_a()));

        // In creative the underside of a top half fills it and the stack stays.
        player.field_71075_bZ.field_75098_d = true;
        use(ceiling.func_177977_b(), EnumFacing.DOWN);
        assertEquals(EnumType.DOUBLE, type(ceiling.func_177977_b()));
        assertEquals(61, player.func_184614_ca().func_190916_E());
    }

    @Test
    public void sideCoversOfUprightHalvesStayOnTheClickedWorldFace() {
        for (EnumType type : new EnumType[] {EnumType.NORTH, EnumType.SOUTH, EnumType.WEST, EnumType.EAST}) {
            set(ORIGIN, Blocks.field_150350_a);
            // Each run clears ORIGIN, sets the upright type straight into the world, and covers it
            // with planks to learn the half's bounds.
            world.func_175656_a(ORIGIN, RegisterMod.BLOCK_SLAB.func_176223_P().func_177226_a(BlockSlab.TYPE, type));
            hold(Blocks.field_150344_f);
            use(ORIGIN, EnumFacing.UP);
            float[] half = box(ORIGIN, PLANKS);
            for (EnumFacing side : EnumFacing.values()) {
                hold(Blocks.field_150348_b);
                use(ORIGIN, side);
                // The stone cover is the thin plate on that world side of the half.
                float[] plate = half.clone();
                int axis = side.func_176740_k().ordinal();
                boolean positive = side.func_176743_c() == EnumFacing.AxisDirection.POSITIVE;
                // The plate keeps the half's extent except on the side's axis, where the far bound
                // moves to 1/16 from the side. On an EAST half (x 0.5 to 1), EAST gives minX
                // 0.9375 and WEST gives maxX 0.5625.
                plate[positive ? axis : axis + 3] = plate[positive ? axis + 3 : axis] + (positive ? -0.0625F : 0.0625F);
                assertArrayEquals(type + " " + side, plate, box(ORIGIN, STONE), 1e-4F);
                // With the func_70095_a flag set, the chisel strips the stone, so the next side
                // starts with no stone cover.
                player.func_70095_a(true);
                hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
                use(ORIGIN, side);
                player.func_70095_a(false);
            }
        }
    }
}
