/*
 * Drives a hatch through placement, opening, shape changes, covering and wall mounting by
 * simulated clicks. The results must agree across the block state's OPEN and TOP properties, the
 * tile entity's fields, and the selection box and drawn quads. The helpers read the state afresh
 * on each call. The tile entity fetched once is kept, so a change that replaced it would fail the
 * later checks.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import com.telsadex.client.block.BlockHatch;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityHatch;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class HatchTest extends ModTest {

    private String box(BlockPos pos) {
        return state(pos).func_185900_c(world, pos).toString();
    }

    private boolean open(BlockPos pos) {
        return state(pos).func_177229_b(BlockHatch.OPEN);
    }

    @Test
    public void hatchOpensAndClosesWithItsSoundsAndTheHammerCyclesItsShapes() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        face(EnumFacing.NORTH);
        hold(RegisterMod.BLOCK_HATCH);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
        TileEntityHatch hatch = tile(ORIGIN);
        // A freshly placed hatch lies flat as model 1, one eighth of a block thick.
        assertEquals("box[0.0, 0.0, 0.0 -> 1.0, 0.125, 1.0]", box(ORIGIN));

        hold(null, 0);
        use(ORIGIN, EnumFacing.UP);
        assertTrue(open(ORIGIN) && hatch.isOpen);
        // It swings up on its hinge, on the far side from the player.
        assertEquals("box[0.0, 0.0, 0.0 -> 1.0, 1.0, 0.125]", box(ORIGIN));
        use(ORIGIN, EnumFacing.UP);
        assertFalse(open(ORIGIN) || hatch.isOpen);
        // Log entries 1 and 2 are those written by the two uses above, in click order; entry 0 is
        // not checked.
        assertEquals(Arrays.asList("event 1007 at 0 64 0", "event 1013 at 0 64 0"), world.log.subList(1, 3));

        // Model 1 is 2/16 thick, models 2 to 5 3/16.
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // Each hammer click advances modelId by one and wraps from 5 to 1, so five clicks from 1
        // visit 2, 3, 4, 5 and return to 1. Index 4 of bounds is maxY, which must equal the
        // selection box's top.
        for (int model : new int[] {2, 3, 4, 5, 1}) {
            use(ORIGIN, EnumFacing.UP);
            assertEquals(model, hatch.modelId);
            String top = model == 1 ? "0.125" : "0.1875";
            assertEquals("box[0.0, 0.0, 0.0 -> 1.0, " + top + ", 1.0]", box(ORIGIN));
            assertEquals(Double.parseDouble(top), bounds(quads(ORIGIN))[4], 1e-4);
        }

        hold(Blocks.field_150344_f);
        // The planks click sets a cover instead of toggling; the empty-hand click after it opens
        // the hatch, and the tile entity is still the same object.
        use(ORIGIN, EnumFacing.UP);
        hold(null, 0);
        use(ORIGIN, EnumFacing.UP);
        assertTrue(open(ORIGIN) && hatch == tile(ORIGIN));
        assertEquals(Collections.singleton("minecraft:blocks/planks"), new HashSet<>(sprites(ORIGIN)));

        // Under a ceiling it hangs at the top of its block.
        set(ORIGIN.func_177981_b(3), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_HATCH);
        // Clicking the underside of the stone puts the hatch in the block beneath it, flagged TOP.
        use(ORIGIN.func_177981_b(3), EnumFacing.DOWN);
        assertTrue(state(ORIGIN.func_177981_b(2)).func_177229_b(BlockHatch.TOP));
        assertEquals("box[0.0, 0.875, 0.0 -> 1.0, 1.0, 1.0]", box(ORIGIN.func_177981_b(2)));
    }

    @Test
    public void onAWallsUpperHalfItHangsHingedToTheWallAndOnlyOtherItemsToggleIt() {
        BlockPos wall = ORIGIN.func_177974_f();
        set(wall, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_HATCH);
        // The hit point 0.8 up the clicked face is in its upper half, which sets TOP; FACING takes
        // the clicked side.
        use(wall, EnumFacing.WEST, 0, 0.8, 0.5);
        assertTrue(state(ORIGIN).func_177229_b(BlockHatch.TOP));
        assertEquals(EnumFacing.WEST, state(ORIGIN).func_177229_b(BlockHatch.FACING));

        // A bare hatch's chisel and a block of this mod leave it shut.
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.WEST);
        hold(RegisterMod.BLOCK_HATCH);
        // Holding a hatch, the click places a second hatch on the clicked side rather than
        // toggling this one.
        use(ORIGIN, EnumFacing.WEST);
        assertFalse(open(ORIGIN));
        assertEquals(RegisterMod.BLOCK_HATCH, state(ORIGIN.func_177976_e()).func_177230_c());

        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.WEST);
        // The first planks click covers the bare hatch and the second opens it. Open, it stands at
        // the high-x edge against the wall, 2/16 thick.
        use(ORIGIN, EnumFacing.WEST);
        assertTrue(open(ORIGIN));
        assertEquals("box[0.875, 0.0, 0.0 -> 1.0, 1.0, 1.0]", box(ORIGIN));
    }
}
