/*
 * Checks the carpenter torch: its facing and drawn shape on floors, walls and ceilings, its light,
 * the lack of collision, and how a held block binds as its cover, which the chisel then cycles or
 * removes. Shapes are read through box with the torch's own sprite, so a covered torch must draw
 * the same bounds with the cover's sprite instead.
 */
package com.telsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.telsadex.client.block.BlockTorch;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityTorch;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class TorchTest extends ModTest {

    /**
     * Sprite the bare torch is drawn with, used to find its quads.
     */
    private static final String SOLID = "telsadex:dor/solid";

    @Test
    public void torchStandsOnFloorsHangsOnWallsAndGivesLight() {
        BlockPos floor = ORIGIN.func_177977_b();
        set(floor, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_TORCH);
        use(floor, EnumFacing.UP);
        assertEquals(EnumFacing.UP, state(ORIGIN).func_177229_b(BlockTorch.FACING));
        // On a floor the torch is 2/16 wide, centred, and 10/16 tall.
        assertArrayEquals(new float[] {.4375F, 0, .4375F, .5625F, .625F, .5625F}, box(ORIGIN, SOLID), 1e-4F);
        assertEquals(14, state(ORIGIN).func_177230_c().getLightValue(state(ORIGIN), world, ORIGIN));
        List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
        // Queried over its own cell, the torch reports no collision boxes.
        state(ORIGIN).func_185908_a(world, ORIGIN, new AxisAlignedBB(ORIGIN), boxes, player, false);
        assertTrue(boxes.isEmpty());

        // On each side of a pillar the torch faces out of it and is drawn against it.
        BlockPos pillar = ORIGIN.func_177982_a(4, 0, 4);
        set(pillar, Blocks.field_150348_b);
        // Row i pairs with side index i + 2, the four horizontal sides; each box touches the
        // pillar behind, e.g. z .875 to 1 for the first.
        float[][] drawn = {
            {.4375F, .1875F, .875F, .5625F, .8125F, 1}, {.4375F, .1875F, 0, .5625F, .8125F, .125F},
            {.875F, .1875F, .4375F, 1, .8125F, .5625F}, {0, .1875F, .4375F, .125F, .8125F, .5625F}};
        for (int i = 0; i < 4; i++) {
            EnumFacing side = EnumFacing.func_82600_a(i + 2);
            use(pillar, side);
            // The placed torch faces the clicked side, out of the pillar.
            assertEquals(side, state(pillar.func_177972_a(side)).func_177229_b(BlockTorch.FACING));
            assertArrayEquals(side.toString(), drawn[i], box(pillar.func_177972_a(side), SOLID), 1e-4F);
        }
        // Under a block it hangs from the block behind, as the player sees it.
        face(EnumFacing.WEST);
        use(pillar, EnumFacing.DOWN);
        // Facing west, a torch placed under the pillar gets facing EAST.
        assertEquals(EnumFacing.EAST, state(pillar.func_177977_b()).func_177229_b(BlockTorch.FACING));
    }

    @Test
    public void blockItemsCoverTheTorchAndTheChiselCyclesOrRemovesIt() {
        BlockPos wall = ORIGIN.func_177978_c();
        set(wall, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_TORCH);
        // Using the south face of the wall north of ORIGIN places the torch at ORIGIN.
        use(wall, EnumFacing.SOUTH);
        TileEntityTorch torch = tile(ORIGIN);
        // The bare shape, compared later with the covered and stripped shapes.
        float[] shape = box(ORIGIN, SOLID);

        // The chisel does nothing on a bare torch, and a block of this mod binds no cover.
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // With no cover bound, the chisel passes.
        assertEquals(EnumActionResult.PASS, use(ORIGIN, EnumFacing.SOUTH));
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN, EnumFacing.UP);
        assertEquals(false, torch.isSetCustomTexture);

        hold(Blocks.field_150339_S);
        use(ORIGIN, EnumFacing.UP);
        // The iron cover keeps the torch's shape and only changes the sprite.
        assertArrayEquals(shape, box(ORIGIN, "minecraft:blocks/iron_block"), 1e-4F);
        // A second block does not replace the cover: it is placed instead.
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.UP);
        // The cover is still iron after the stone use.
        assertEquals("minecraft:iron_block", torch.sourceBlockRegistry);

        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // Three uses step the mode 2, 3, then back to 1.
        for (int mode : new int[] {2, 3, 1}) {
            use(ORIGIN, EnumFacing.UP);
            assertEquals(mode, torch.textureMode);
        }
        player.func_70095_a(true);
        // Sneaking, the chisel removes the cover and the torch draws with its own sprite again.
        use(ORIGIN, EnumFacing.UP);
        assertEquals(false, torch.isSetCustomTexture);
        assertArrayEquals(shape, box(ORIGIN, SOLID), 1e-4F);
    }
}
