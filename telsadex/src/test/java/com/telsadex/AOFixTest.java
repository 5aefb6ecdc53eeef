/*
 * Checks that the mixin's injected head of renderModelFlat takes over flat rendering for the mod's
 * blocks and leaves vanilla ones alone. The test swaps in a Forge renderer that also carries the
 * accessor interface and calls the injected handler directly with a fresh cancellable callback. It
 * then reads the callback's state and the buffer's vertex count: a mod block is cancelled with
 * true and fully drawn, and stone is neither.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telsadex.common.register.RegisterMod;
import com.telsadex.core.mixin.accessor.ForgeBlockModelRendererAccessor;
import com.telsadex.core.mixin.client.renderer.BlockModelRendererMixin;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.init.Blocks;
import net.minecraftforge.client.model.pipeline.ForgeBlockModelRenderer;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class AOFixTest extends ModTest {

    /** Forge's renderer with the accessor the mixin runtime would add to it. */
    static class AccessorRenderer extends ForgeBlockModelRenderer implements ForgeBlockModelRendererAccessor {
        AccessorRenderer(BlockColors colors) {
            super(colors);
        }
    }

    /** Runs the injected head of renderModelFlat for the block at ORIGIN into buffer. */
    private CallbackInfoReturnable<Boolean> renderFlat(BufferBuilder buffer) {
        IBlockState state = state(ORIGIN);
        IBlockState extended = state.func_177230_c().getExtendedState(state, world, ORIGIN);
        // The second argument makes the callback cancellable, which is what lets the handler
        // cancel it and set a return value.
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<Boolean>("renderModelFlat", true);
        // An empty anonymous subclass gives an instance on which the handler can be called
        // directly; the handler writes into buffer and reports back through cir.
        new BlockModelRendererMixin() {}.renderModelFlat(world, mc.func_175602_ab().func_184389_a(state), extended,
                ORIGIN, buffer, false, 0L, cir);
        return cir;
    }

    @Test
    public void modModelsGoToForgeSmoothLighterVanillaOnesDoNot() {
        // Installed before any rendering, so the dispatcher hands out a Forge renderer that also
        // implements the accessor.
        mc.func_175602_ab().blockModelRenderer = new AccessorRenderer(mc.func_184125_al());
        set(ORIGIN, RegisterMod.BLOCK_SOLID);
        BufferBuilder buffer = new BufferBuilder(256);
        CallbackInfoReturnable<Boolean> cir = renderFlat(buffer);
        assertTrue(cir.isCancelled());
        assertTrue(cir.getReturnValue());
        // Each quad adds four vertices, so a model with six quads must leave 24 vertices in the
        // buffer.
        assertEquals(4 * quads(ORIGIN).size(), buffer.func_178989_h());

        set(ORIGIN, Blocks.field_150348_b);
        buffer = new BufferBuilder(256);
        cir = renderFlat(buffer);
        // Stone falls through to the normal path: the callback stays uncancelled, holds no return
        // value, and the handler draws nothing.
        assertFalse(cir.isCancelled());
        assertNull(cir.getReturnValue());
        assertEquals(0, buffer.func_178989_h());
    }
}
