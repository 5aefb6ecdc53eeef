/*
 * Checks a ladder's placement, its hammer-cycled shapes and its chisel-cycled cover mode by
 * simulated clicks, comparing the block state, the tile entity, the collision boxes and the drawn
 * quads. collision gathers the boxes the state adds against a query box covering the whole block.
 * Each expected string is therefore in world coordinates, with y running from 64 to 65.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.telsadex.client.block.BlockLadder;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityLadder;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.property.IExtendedBlockState;

public class LadderTest extends ModTest {

    private String collision(BlockPos pos) {
        List<AxisAlignedBB> boxes = new ArrayList<>();
        state(pos).func_185908_a(world, pos, new AxisAlignedBB(pos), boxes, player, false);
        return boxes.toString();
    }

    @Test
    public void ladderHangsOnAWallAndTheHammerCyclesItsShapesWithTheirCollision() {
        set(ORIGIN.func_177974_f(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_LADDER);
        use(ORIGIN.func_177974_f(), EnumFacing.WEST);
        assertEquals(EnumFacing.WEST, state(ORIGIN).func_177229_b(BlockLadder.FACING));
        assertTrue(RegisterMod.BLOCK_LADDER.isLadder(state(ORIGIN), world, ORIGIN, player));
        // Against a wall on its high-x side the ladder is 2/16 deep, filling x 0.875 to 1.
        assertEquals("[box[0.875, 64.0, 0.0 -> 1.0, 65.0, 1.0]]", collision(ORIGIN));

        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        double[] depth = {0.8125, 0.75, 0.6875, 0.875};
        for (int i = 0; i < 4; i++) {
            use(ORIGIN, EnumFacing.WEST);
            // (i + 1) % 4 + 1 gives modelId 2, 3, 4, 1 for i = 0 to 3. The depths grow by 1/16
            // each (3/16, 4/16, 5/16) and then wrap to 2/16, and the quads' minX must match the
            // collision box.
            assertEquals((i + 1) % 4 + 1, ((TileEntityLadder) tile(ORIGIN)).modelId);
            assertEquals("[box[" + depth[i] + ", 64.0, 0.0 -> 1.0, 65.0, 1.0]]", collision(ORIGIN));
            assertEquals(depth[i], bounds(quads(ORIGIN))[0], 1e-4);
        }

        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.WEST);
        assertEquals(Collections.singleton("minecraft:blocks/planks"), new HashSet<>(sprites(ORIGIN)));
        player.func_70095_a(true);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // With the flag set by func_70095_a, the chisel removes the cover and the ladder draws the
        // mod's own sprite again.
        use(ORIGIN, EnumFacing.WEST);
        assertEquals(Collections.singleton("telsadex:dor/solid"), new HashSet<>(sprites(ORIGIN)));
    }

    @Test
    public void onTheFloorItFacesThePlayerAndTheChiselCyclesTheCoverMode() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        face(EnumFacing.NORTH);
        hold(RegisterMod.BLOCK_LADDER);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
        assertEquals(EnumFacing.SOUTH, state(ORIGIN).func_177229_b(BlockLadder.FACING));
        // Placed on the floor while the player faces NORTH, it faces SOUTH and collides as a 2/16
        // slab at the low-z edge.
        assertEquals("[box[0.0, 64.0, 0.0 -> 1.0, 65.0, 0.125]]", collision(ORIGIN));
        TileEntityLadder ladder = tile(ORIGIN);

        // A block of this mod is no cover: it is placed beside the ladder.
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN, EnumFacing.SOUTH);
        assertFalse(ladder.isSetCustomTexture);
        assertEquals(RegisterMod.BLOCK_SOLID, state(ORIGIN.func_177968_d()).func_177230_c());

        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.SOUTH);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // The chisel moves textureMode from 1 to 2 to 3 and back to 1, so from the mode a new
        // cover starts with, four clicks read 2, 3, 1, 2.
        for (int mode : new int[] {2, 3, 1, 2}) {
            use(ORIGIN, EnumFacing.SOUTH);
            assertEquals(mode, ladder.textureMode);
        }
        IExtendedBlockState ext = (IExtendedBlockState) RegisterMod.BLOCK_LADDER.getExtendedState(state(ORIGIN), world, ORIGIN);
        assertEquals("minecraft:planks|0|2", ext.getValue(BlockLadder.TEXTURE_PATH));
    }
}
