package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telsadex.common.register.RegisterMod;

import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

public class SolidBlockTest extends ModTest {

    @Test
    public void placedSolidBlockDrawsItsFrame() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_SOLID);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
        assertEquals(RegisterMod.BLOCK_SOLID, state(ORIGIN).func_177230_c());
        assertTrue(sprites(ORIGIN).contains("telsadex:blocks/quartered_frame"));
    }
}
