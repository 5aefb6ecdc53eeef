/*
 * Tests the carpenters fence: covering it with a block, cycling its post model with the hammer,
 * and copying cover and model into a fence placed beside it. It also checks which neighbours the
 * fence joins, and the chisel's mode cycle and cover removal. Shapes are read from the bounds of
 * the drawn quads, in the order min x, min y, min z, max x, max y, max z.
 */
package com.telsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityFence;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class FenceTest extends ModTest {

    private void placeFence(BlockPos pos) {
        set(pos.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_BARRIER);
        use(pos.func_177977_b(), EnumFacing.UP);
    }

    @Test
    public void coveredFenceCyclesModelsAndANewNeighbourCopiesIt() {
        placeFence(ORIGIN);
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(Collections.singleton("minecraft:blocks/stone"), new HashSet<>(sprites(ORIGIN)));
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // Three uses from the starting model reach model 4.
        for (int i = 0; i < 3; i++) {
            use(ORIGIN, EnumFacing.NORTH);
        }
        // model 4 draws the wide post
        assertEquals(0.25f, bounds(quads(ORIGIN))[0], 1e-4);
        BlockPos east = ORIGIN.func_177974_f();
        // A fence placed beside a covered one takes that fence's cover and model.
        placeFence(east);
        TileEntityFence copy = tile(east);
        assertEquals("minecraft:stone", copy.sourceBlockRegistry);
        assertEquals(4, copy.barrierModel);
        assertTrue(sprites(east).contains("minecraft:blocks/stone"));
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // The next model, with nothing to the north, leaves min z at 0.375.
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(0.375f, bounds(quads(ORIGIN))[2], 1e-4);
    }

    @Test
    public void connectsToFencesGatesAndSolidFacesOnly() {
        // Solid stone to the north, a gate to the east and a fence to the south are all joined;
        // the plate to the west is not.
        placeFence(ORIGIN);
        set(ORIGIN.func_177978_c(), Blocks.field_150348_b);
        set(ORIGIN.func_177974_f(), RegisterMod.BLOCK_CARPENTERS_GATE);
        placeFence(ORIGIN.func_177968_d());
        set(ORIGIN.func_177976_e(), RegisterMod.BLOCK_PLATE);
        // north, south and east reach the block's edges; the plate to the west is no solid face
        assertArrayEquals(new float[] {0.375f, 0, 0, 1, 1, 1}, bounds(quads(ORIGIN)), 1e-4f);
        set(ORIGIN.func_177978_c(), Blocks.field_150350_a);
        // With the stone gone the north arm goes too, and min z moves from 0 to 0.375.
        assertEquals(0.375f, bounds(quads(ORIGIN))[2], 1e-4);
        assertFacesFollowCorners(ORIGIN);
    }

    @Test
    public void chiselCyclesModeThenRemovesCoverAndModBlocksAreNoCover() {
        placeFence(ORIGIN);
        TileEntityFence fence = tile(ORIGIN);
        hold(RegisterMod.BLOCK_SOLID);
        // A mod block used on the fence is placed above it rather than covering it.
        use(ORIGIN, EnumFacing.UP);
        assertEquals(RegisterMod.BLOCK_SOLID, state(ORIGIN.func_177984_a()).func_177230_c());
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // The first chisel use sets texture mode 1, even before any cover is on.
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(1, fence.textureMode);
        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.NORTH);
        // Once the fence is covered with planks, a second block does not replace the cover.
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals("minecraft:planks", fence.sourceBlockRegistry);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(2, fence.textureMode);
        // Sneaking with the chisel in mode 2 removes the cover, and the fence draws the mod's own
        // sprite.
        player.func_70095_a(true);
        use(ORIGIN, EnumFacing.NORTH);
        assertFalse(fence.isSetCustomTexture);
        assertTrue(sprites(ORIGIN).contains("telsadex:dor/solid"));
    }
}
