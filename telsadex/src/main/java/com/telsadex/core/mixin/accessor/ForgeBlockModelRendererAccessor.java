/*
 * Exposes the private per-thread smooth-AO lighter and flat buffer consumer of Forge's block
 * renderer, so the renderer mixin can fetch them and re-point them at its buffer.
 */
package com.telsadex.core.mixin.accessor;

import net.minecraftforge.client.model.pipeline.ForgeBlockModelRenderer;
import net.minecraftforge.client.model.pipeline.VertexBufferConsumer;
import net.minecraftforge.client.model.pipeline.VertexLighterSmoothAo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Both getters return the ThreadLocal, so callers must call get() for the current thread's
 * instance.
 */
@Mixin(ForgeBlockModelRenderer.class)
public interface ForgeBlockModelRendererAccessor {

    /* See BlockModelRenderer */
    @Accessor("lighterSmooth")
    public abstract ThreadLocal<VertexLighterSmoothAo> getLighterSmooth();

    /* See BlockModelRenderer */
    @Accessor("consumerFlat")
    public abstract ThreadLocal<VertexBufferConsumer> getConsumerFlat();

}
