/*
 * Walks every public field of RegisterMod as a block and skips those outside the mod's block tab.
 * For each remaining block, in a fresh world, it checks that the block has no tint until a grass
 * block is used on it. After that the block must report the expected grass colour, and every quad
 * drawn with the grass sprite must use tint index 0.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.telsadex.common.register.RegisterMod;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

public class CoverColourTest extends ModTest {

    private int colour() {
        return mc.func_184125_al().func_186724_a(state(ORIGIN), world, ORIGIN, 0);
    }

    @Test
    public void everyCoverableBlockTakesGrassTintOnlyWhenCoveredWithGrass() throws Exception {
        for (Field field : RegisterMod.class.getFields()) {
            Block block = (Block) field.get(null);
            if (block.func_149708_J() != TelsaDex.BLOCK_TAB) continue;
            // A fresh world keeps the previous block's cover from carrying over.
            newWorld();
            set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
            set(ORIGIN, block);
            assertEquals(block + " uncovered", -1, colour());
            hold(Blocks.field_150349_c);
            // Clicking the middle of the north face covers the block with the held grass.
            use(ORIGIN, EnumFacing.NORTH, 0.5, 0.5, 0);
            assertEquals(block + " covered", 0x79C05A, colour());
            int grass = 0;
            for (BakedQuad quad : quads(ORIGIN)) {
                if (quad.func_187508_a().func_94215_i().equals("minecraft:blocks/grass")) {
                    assertEquals(0, quad.func_178211_c());
                    grass++;
                }
            }
            assertTrue(block + " draws no grass", grass > 0);
        }
    }
}
