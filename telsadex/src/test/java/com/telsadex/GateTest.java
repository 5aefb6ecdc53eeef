/*
 * Tests the carpenters gate: its tall closed collision, the open and close sounds logged by the
 * world, and the width of the drawn quads in each state. It also checks cycling the model on a
 * covered gate, and a held block swinging the gate open toward the far side.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import com.telsadex.client.block.BlockCarpentersGate;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityGate;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

public class GateTest extends ModTest {

    private void placeGate() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_CARPENTERS_GATE);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
    }

    /**
     * Width along x of the drawn quads, from min x and max x of the bounds.
     */
    private float width() {
        float[] b = bounds(quads(ORIGIN));
        return b[3] - b[0];
    }

    @Test
    public void gateOpensAndClosesWithItsSound() {
        placeGate();
        // Closed, the collision box reaches 1.5, half a block above the gate.
        assertEquals(1.5, state(ORIGIN).func_185890_d(world, ORIGIN).field_72337_e, 1e-6);
        assertFacesFollowCorners(ORIGIN);
        assertEquals(1f, width(), 1e-4);
        hold(null, 0);
        // An empty hand opens the gate and logs its open event at ORIGIN.
        use(ORIGIN, EnumFacing.NORTH);
        assertTrue(state(ORIGIN).func_177229_b(BlockCarpentersGate.OPEN));
        assertTrue(world.log.contains("event 1008 at 0 64 0"));
        // Open, the gate has no collision box, and its quads span only 0.125 in x.
        assertNull(state(ORIGIN).func_185890_d(world, ORIGIN));
        assertEquals(0.125f, width(), 1e-4);
        // A second use closes the gate, logs the close event and restores both the collision box
        // and the full width.
        use(ORIGIN, EnumFacing.NORTH);
        assertTrue(world.log.contains("event 1014 at 0 64 0"));
        assertNotNull(state(ORIGIN).func_185890_d(world, ORIGIN));
        assertEquals(1f, width(), 1e-4);
    }

    @Test
    public void coveredGateCyclesModelsAndOpensAwayFromThePlayer() {
        placeGate();
        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.NORTH);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // One hammer use on the planks-covered gate sets model 2.
        use(ORIGIN, EnumFacing.NORTH);
        TileEntityGate gate = tile(ORIGIN);
        assertEquals(2, gate.barrierModel);
        assertEquals(Collections.singleton("minecraft:blocks/planks"), new HashSet<>(sprites(ORIGIN)));
        // a block held against a covered gate swings it; from the far side it turns to the player
        face(EnumFacing.NORTH);
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.SOUTH);
        assertEquals(EnumFacing.NORTH, state(ORIGIN).func_177229_b(BlockCarpentersGate.FACING));
        assertTrue(state(ORIGIN).func_177229_b(BlockCarpentersGate.OPEN));
        // The stone only swung the gate, so the planks cover and model 2 are unchanged.
        assertEquals("minecraft:planks", gate.sourceBlockRegistry);
        assertEquals(2, gate.barrierModel);
    }
}
