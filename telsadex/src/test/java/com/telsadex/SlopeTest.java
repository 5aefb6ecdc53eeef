/*
 * Checks the slope blocks in a test world: placing each kind on a floor or under a ceiling, the
 * shape number kept in the slope's tile entity, and how the hammer and chisel items change the
 * shape, the facing and the covers. placeOnFloor and shape give the tests a common way to place a
 * slope and read its shape back. collision turns the collision boxes that the block state reports
 * into a volume and a vertical extent, so each shape can be checked against the layer height it
 * should fill.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.telsadex.client.block.BlockWedgeSlope;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityWedgeSlope;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class SlopeTest extends ModTest {

    /**
     * The floor cell under ORIGIN; placeOnFloor fills it, so a slope placed on its top face lands
     * at ORIGIN.
     */
    private static final BlockPos BELOW = ORIGIN.func_177977_b();

    /**
     * Fills BELOW and uses the held slope on its top face, so the slope is placed at ORIGIN by the
     * floor rules (facing NORTH, TOP false in the first test).
     */
    private void placeOnFloor(BlockWedgeSlope slope) {
        set(BELOW, Blocks.field_150348_b);
        hold(slope);
        use(BELOW, EnumFacing.UP);
    }

    /**
     * A wedge starts at 1 and the hammer steps this value through 1..16 before it wraps.
     */
    private int shape() {
        return this.<TileEntityWedgeSlope>tile(ORIGIN).modelId;
    }

    /** The collision boxes of the block at ORIGIN, in block space, and their total volume. */
    private double[] collision() {
        // Boxes are collected in world coordinates, so the heights below subtract ORIGIN's y.
        List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
        // The query box is ORIGIN's cell grown by half a block on every side, so boxes reaching a
        // little past the cell are still collected.
        state(ORIGIN).func_185908_a(world, ORIGIN, new AxisAlignedBB(ORIGIN).func_186662_g(0.5), boxes, player, false);
        // minY starts at 1 and maxY at 0, so the first box sets both; with no boxes the result is
        // {0, 1, 0}.
        double volume = 0, minY = 1, maxY = 0;
        for (AxisAlignedBB b : boxes) {
            volume += (b.field_72336_d - b.field_72340_a) * (b.field_72337_e - b.field_72338_b) * (b.field_72334_f - b.field_72339_c);
            minY = Math.min(minY, b.field_72338_b - ORIGIN.func_177956_o());
            maxY = Math.max(maxY, b.field_72337_e - ORIGIN.func_177956_o());
        }
        // Index 0 is the summed volume, 1 the lowest bottom and 2 the highest top, all in block
        // units.
        return new double[] {volume, minY, maxY};
    }

    @Test
    public void hammerCyclesTheShapeAndTurnsTheFacing() {
        placeOnFloor(RegisterMod.BLOCK_WEDGE_SLOPE);
        IBlockState placed = state(ORIGIN);
        assertEquals(EnumFacing.NORTH, placed.func_177229_b(BlockWedgeSlope.FACING));
        assertFalse(placed.func_177229_b(BlockWedgeSlope.TOP));
        assertEquals(1, shape());
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // One hammer use on the top face moves the wedge from shape 1 to shape 2.
        use(ORIGIN, EnumFacing.UP);
        assertEquals(2, shape());
        // Shape 2 fills one eighth-high layer: ceil(2 / 2) / 8 = 0.125.
        assertEquals(0.125, collision()[2], 0);
        assertFalse(hit(ORIGIN, EnumFacing.UP, 0.5, 0.125, 0.5));
        // After the hit the facing has turned from NORTH to EAST while the shape stays 2.
        assertEquals(EnumFacing.EAST, state(ORIGIN).func_177229_b(BlockWedgeSlope.FACING));
        assertEquals(2, shape());
    }

    @Test
    public void eachSlopeStartsWithItsOwnShape() {
        BlockWedgeSlope[] slopes = {RegisterMod.BLOCK_WEDGE_SLOPE, RegisterMod.BLOCK_OBLIQUE_INTERIOR_SLOPE,
                RegisterMod.BLOCK_OBLIQUE_EXTERIOR_SLOPE, RegisterMod.BLOCK_PRISM_SLOPE, RegisterMod.BLOCK_PRISM_WEDGE_SLOPE};
        // Paired by index with slopes: wedge 1, interior 4, exterior 5, prism 7, prism wedge 6.
        int[] shapes = {1, 4, 5, 7, 6};
        for (int i = 0; i < slopes.length; i++) {
            // Clears ORIGIN so the next slope is placed into an empty cell.
            world.func_175698_g(ORIGIN);
            placeOnFloor(slopes[i]);
            assertEquals(slopes[i], state(ORIGIN).func_177230_c());
            assertEquals(shapes[i], shape());
        }
    }

    @Test
    public void everyShapeCollidesAsASolidLayerAndWrapsAfterSixteen() {
        placeOnFloor(RegisterMod.BLOCK_WEDGE_SLOPE);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        for (int n = 1; n <= 16; n++) {
            assertEquals(n, shape());
            // Collision rounds up to eighths: n = 3 gives ceil(1.5) / 8 = 0.25, and n = 16 gives
            // 1.
            double layer = Math.ceil(n / 2.0) / 8;
            double[] c = collision();
            // The volume equals the layer height, so the boxes together fill the full width and
            // depth up to that height.
            assertEquals("shape " + n, layer, c[0], 1e-9);
            assertEquals("shape " + n, layer, c[2], 0);
            // The selection box rises in sixteenths: n = 3 tops out at 0.1875, under its 0.25
            // collision layer.
            assertEquals(n / 16.0, state(ORIGIN).func_185900_c(world, ORIGIN).field_72337_e, 0);
            use(ORIGIN, EnumFacing.UP);
        }
        // Sixteen uses have wrapped the shape from 16 back to 1.
        assertEquals(1, shape());
    }

    @Test
    public void ceilingPlacementHangsTheShapeFromTheTop() {
        set(ORIGIN.func_177984_a(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_PRISM_SLOPE);
        // Using the held prism slope on the underside of the block above hangs it at ORIGIN.
        use(ORIGIN.func_177984_a(), EnumFacing.DOWN);
        IBlockState hung = state(ORIGIN);
        assertTrue(hung.func_177229_b(BlockWedgeSlope.TOP));
        assertEquals(EnumFacing.SOUTH, hung.func_177229_b(BlockWedgeSlope.FACING));
        double[] c = collision();
        // Hung, the collision fills the upper half, from 0.5 to 1.
        assertEquals(0.5, c[1], 0);
        assertEquals(1, c[2], 0);
        // The prism's shape 7 hangs seven sixteenths below the top: 1 - 7/16 = 0.5625.
        assertEquals(0.5625, state(ORIGIN).func_185900_c(world, ORIGIN).field_72338_b, 0);
        BlockPos side = ORIGIN.func_177968_d();
        set(side, Blocks.field_150348_b);
        // ORIGIN is cleared before each side placement so the slope lands there again.
        world.func_175698_g(ORIGIN);
        // Using a side face above its middle gives a hung slope; at 0.3 it stands on the floor.
        use(side, EnumFacing.NORTH, 0.5, 0.7, 0);
        assertTrue(state(ORIGIN).func_177229_b(BlockWedgeSlope.TOP));
        world.func_175698_g(ORIGIN);
        use(side, EnumFacing.NORTH, 0.5, 0.3, 0);
        assertFalse(state(ORIGIN).func_177229_b(BlockWedgeSlope.TOP));
    }

    @Test
    public void coversBindAndTheChiselCyclesTheModeOrStripsThem() {
        placeOnFloor(RegisterMod.BLOCK_OBLIQUE_INTERIOR_SLOPE);
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN, EnumFacing.UP);
        // Holding a block of this mod and using it on the slope binds no cover.
        assertFalse(this.<TileEntityWedgeSlope>tile(ORIGIN).isSetCustomTexture);
        // Grass, unlike the mod block, binds as the cover for the chisel steps below.
        hold(Blocks.field_150349_c);
        use(ORIGIN, EnumFacing.UP);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.UP);
        use(ORIGIN, EnumFacing.UP);
        use(ORIGIN, EnumFacing.UP);
        // After three chisel uses the mode is 1, and a fourth moves it to 2.
        assertEquals(1, this.<TileEntityWedgeSlope>tile(ORIGIN).textureMode);
        use(ORIGIN, EnumFacing.UP);
        assertEquals(2, this.<TileEntityWedgeSlope>tile(ORIGIN).textureMode);
        player.func_70095_a(true);
        // Sneaking, the chisel strips the grass cover and leaves the interior slope at its
        // starting shape 4.
        use(ORIGIN, EnumFacing.UP);
        assertFalse(sprites(ORIGIN).contains("minecraft:blocks/grass"));
        assertEquals(4, shape());
    }
}
