/*
 * Tests the collapsible block, whose four corners each carry a height from 0 to 16. The hammer's
 * left-click, cancelled so that nothing is mined, lowers the corner nearest the hit by one. Its
 * right-click raises that corner by one. The tests read the corner heights from the tile entity
 * and probe the collision boxes and bounding box that follow them.
 */
package com.telsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityCollapsible;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

public class CollapsibleTest extends ModTest {

    private void place() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_COLLAPSIBLE);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        world.log.clear();
    }

    /** Left-clicks the top of the block near (x, z) n times, each cancelled so the block is not mined. */
    private void lower(double x, double z, int n) {
        for (int i = 0; i < n; i++) {
            assertFalse(hit(ORIGIN, EnumFacing.UP, x, 1, z));
        }
    }

    /**
     * Corner order, as the hits in these tests show: 0 is near low x and low z, 1 high x and low
     * z, 2 high x and high z, 3 low x and high z.
     */
    private int[] heights() {
        return this.<TileEntityCollapsible>tile(ORIGIN).cornerHeights;
    }

    /** Whether the block's collision meets a small box around (x, y, z) within the block. */
    private boolean solidAt(double x, double y, double z) {
        List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
        AxisAlignedBB probe = new AxisAlignedBB(x - 0.01, y - 0.01, z - 0.01, x + 0.01, y + 0.01, z + 0.01).func_186670_a(ORIGIN);
        state(ORIGIN).func_185908_a(world, ORIGIN, probe, boxes, player, false);
        return !boxes.isEmpty();
    }

    @Test
    public void hammerLowersAndRaisesTheCornerNearestTheHit() {
        place();
        lower(0.9, 0.1, 8);
        assertEquals(RegisterMod.BLOCK_COLLAPSIBLE, state(ORIGIN).func_177230_c());
        // Eight hits near corner 1 take it from 16 to 8 and leave the block in place.
        assertArrayEquals(new int[] {16, 8, 16, 16}, heights());
        use(ORIGIN, EnumFacing.UP, 0.9, 1, 0.1);
        assertArrayEquals(new int[] {16, 9, 16, 16}, heights());
        assertTrue(solidAt(0.1, 0.95, 0.9));
        // Corner 3 is still full, so near it the top is solid; corner 1 at 9 sixteenths, about
        // 0.56, lies below 0.95.
        assertFalse(solidAt(0.9, 0.95, 0.1));
        assertTrue(world.log.isEmpty());
    }

    @Test
    public void eachCornerMovesAloneWithinItsRangeAndBoundsFollow() {
        place();
        // Corner 0 is already at 16, so raising it changes nothing.
        use(ORIGIN, EnumFacing.UP, 0.2, 1, 0.2);
        assertArrayEquals(new int[] {16, 16, 16, 16}, heights());
        // Twenty hits on corner 0 stop at 0 rather than reaching minus four.
        lower(0.2, 0.2, 20);
        lower(0.8, 0.8, 8);
        // Four uses at the exact centre raise corner 2 from 8 to 12, so the tie at the centre goes
        // to that corner.
        for (int i = 0; i < 4; i++) {
            use(ORIGIN, EnumFacing.UP, 0.5, 1, 0.5);
        }
        lower(0.2, 0.8, 12);
        assertArrayEquals(new int[] {0, 16, 12, 4}, heights());
        // Corner 1 is still at 16, so the bounding box reaches the block's top.
        assertEquals(1.0, state(ORIGIN).func_185900_c(world, ORIGIN).field_72337_e, 0);
        assertFalse(solidAt(0.05, 0.2, 0.05));
        assertTrue(solidAt(0.95, 0.8, 0.05));
        lower(0.8, 0.2, 16);
        use(ORIGIN, EnumFacing.UP, 0.8, 1, 0.2);
        // Corner 1 went to 0 and back up to 1, so the highest corner is now corner 2 at 12, and
        // the box top is 12/16 = 0.75.
        assertEquals(0.75, state(ORIGIN).func_185900_c(world, ORIGIN).field_72337_e, 0);
        assertArrayEquals(new int[] {0, 1, 12, 4}, heights());
    }
}
