/*
 * Checks the solid frame block: how held blocks bind to it first as a base cover and then as side
 * covers on the clicked face, how the chisel takes them off in reverse order, which items are
 * refused, and how covers return from the tile entity's update packet. place puts the frame on a
 * floor block and returns its tile entity, which the tests read directly for the bound state.
 * Results are checked through the sprite names, quads and extended state the block draws with.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.telsadex.client.block.BlockSolid;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntitySolid;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

public class SolidBlockTest extends ModTest {

    /**
     * One sprite per cube face, as drawn by a frame with no covers.
     */
    private static final List<String> FRAME = Collections.nCopies(6, "telsadex:blocks/quartered_frame");
    private static final List<String> STONE = Collections.nCopies(6, "minecraft:blocks/stone");

    /**
     * Fills the cell under ORIGIN, uses the frame's item on its top face and returns the tile
     * placed at ORIGIN.
     */
    private TileEntitySolid place() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
        return tile(ORIGIN);
    }

    @Test
    public void blocksBindTheBaseThenTheSideAndTheChiselRemovesSideThenBase() {
        place();
        assertEquals(RegisterMod.BLOCK_SOLID, state(ORIGIN).func_177230_c());
        assertEquals(FRAME, sprites(ORIGIN));
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH);
        // The first plain block binds as the base, so all six faces take the stone sprite.
        assertEquals(STONE, sprites(ORIGIN));
        hold(Blocks.field_150349_c);
        use(ORIGIN, EnumFacing.NORTH);
        // the north part, drawn over the base with the cover's sprite, lies in the block's north sixteenth
        List<BakedQuad> quads = quads(ORIGIN);
        // Six quads for the base cube and six for the north part.
        assertEquals(12, quads.size());
        for (BakedQuad quad : quads.subList(6, 12)) {
            assertEquals("minecraft:blocks/grass", quad.func_187508_a().func_94215_i());
            int[] data = quad.func_178209_a();
            for (int v = 0; v < 4; v++) {
                // The third float of each vertex is its z position, and north is low z, so no
                // vertex of the part lies past 1/16.
                assertTrue(Float.intBitsToFloat(data[v * quad.getFormat().func_181719_f() + 2]) <= 0.0625F);
            }
        }
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // The chisel takes the north cover off first and the base only on the second use.
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(STONE, sprites(ORIGIN));
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(FRAME, sprites(ORIGIN));
    }

    @Test
    public void modBlocksAndBoundSidesRefuseACoverAndABareBlockRefusesTheChisel() {
        TileEntitySolid tile = place();
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // With no cover bound, the chisel passes.
        assertEquals(EnumActionResult.PASS, use(ORIGIN, EnumFacing.NORTH));
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN, EnumFacing.UP);
        assertFalse(tile.hasBase);
        // The frame was placed in the cell above instead of binding.
        assertEquals(RegisterMod.BLOCK_SOLID, state(ORIGIN.func_177984_a()).func_177230_c());
        hold(Blocks.field_150348_b);
        // The first stone use binds the base, the second binds the north side.
        use(ORIGIN, EnumFacing.NORTH);
        use(ORIGIN, EnumFacing.NORTH);
        hold(Blocks.field_150349_c);
        use(ORIGIN, EnumFacing.NORTH);
        // the bound side keeps its cover and the grass is placed against it
        assertEquals("minecraft:stone", tile.sideRegistry[2]);
        assertEquals(Blocks.field_150349_c, state(ORIGIN.func_177978_c()).func_177230_c());
    }

    @Test
    public void coversComeBackFromTheUpdatePacketWithTheTextureModeClamped() {
        TileEntitySolid tile = place();
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH);
        use(ORIGIN, EnumFacing.EAST);
        // The packet is taken while the base and the east side are bound, so it carries both
        // covers.
        SPacketUpdateTileEntity packet = tile.func_189518_D_();
        // 7 is written into the packet's tag, past the largest mode the chisel cycles to (3).
        packet.func_148857_g().func_74768_a("textureMode", 7);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.EAST);
        use(ORIGIN, EnumFacing.EAST);
        // The chisel has removed both covers, so the frame is bare before the packet is applied.
        assertEquals(FRAME, sprites(ORIGIN));
        tile.onDataPacket(null, packet);
        IExtendedBlockState ext = (IExtendedBlockState) RegisterMod.BLOCK_SOLID.getExtendedState(state(ORIGIN), world, ORIGIN);
        // The base value ends in 3, the mode as clamped from 7.
        assertEquals("minecraft:stone|0|3", ext.getValue(BlockSolid.TEX_BASE));
        assertEquals("minecraft:blocks/stone", ext.getValue(BlockSolid.TEX_EAST));
        // Twelve stone sprites: six for the base and six for the restored east part.
        assertEquals(Collections.nCopies(12, "minecraft:blocks/stone"), sprites(ORIGIN));
    }
}
