package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntityHatch;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

public class ToolsTest extends ModTest {

    @Test
    public void hammerAndChiselReachTheBlockWhileSneaking() {
        set(ORIGIN, RegisterMod.BLOCK_HATCH);
        TileEntityHatch hatch = tile(ORIGIN);
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.UP);
        player.func_70095_a(true);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        use(ORIGIN, EnumFacing.UP);
        assertEquals(2, hatch.modelId);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.UP);
        assertFalse(hatch.isSetCustomTexture);
        // a sneaking player's block item does not reach it: the stone is placed on top
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.UP);
        assertFalse(hatch.isSetCustomTexture);
        assertEquals(Blocks.field_150348_b, state(ORIGIN.func_177984_a()).func_177230_c());
    }
}
