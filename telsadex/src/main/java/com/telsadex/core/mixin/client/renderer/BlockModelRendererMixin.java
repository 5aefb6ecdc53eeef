package com.telsadex.core.mixin.client.renderer;

import com.telsadex.client.opti.OptiAOFix;
import com.telsadex.core.mixin.accessor.ForgeBlockModelRendererAccessor;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.model.pipeline.ForgeBlockModelRenderer;
import net.minecraftforge.client.model.pipeline.VertexBufferConsumer;
import net.minecraftforge.client.model.pipeline.VertexLighterSmoothAo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockModelRenderer.class)
public abstract class BlockModelRendererMixin {

    /**
     * Renders targeted models through Forge's smooth AO lighter
     * instead of this method to fix AO lighting.
     * <p>
     * Skipped while shaders are active.
     *
     * @param world The world to check the lighting against
     * @param bakedmodel The model to render
     * @param blockStateIn The block to render
     * @param blockPosIn The block's BlockPos
     * @param buffer The current BufferBuilder for rendering
     * @param checkSides Whether hidden sides are culled
     * @param rand The random seed for the model quads
     * @param callbackInfoReturnable The method return
     */
    @Inject(method = "renderModelFlat", at = @At("HEAD"),
            cancellable = true)
    public void renderModelFlat(IBlockAccess world, IBakedModel bakedmodel,
                       IBlockState blockStateIn, BlockPos blockPosIn,
                       BufferBuilder buffer, boolean checkSides, long rand,
                       CallbackInfoReturnable<Boolean> callbackInfoReturnable) {

        // Both conditions must hold; with shaders active, the original method runs unchanged.
        if (OptiAOFix.targetModel(bakedmodel) && !OptiAOFix.isShadersActive()) {

            // Cancelling at HEAD stops the original body; the value set below becomes the method's
            // return.
            callbackInfoReturnable.cancel();

            // The cast through Object always compiles; it throws ClassCastException at runtime
            // unless the renderer really is a ForgeBlockModelRenderer.
            ForgeBlockModelRenderer renderer = (ForgeBlockModelRenderer) (Object) Minecraft
                    .func_71410_x().func_175602_ab().func_175019_b();

            // ThreadLocal gives each render thread its own consumer, so threads never share buffer
            // state.
            VertexBufferConsumer consumer =
                    ((ForgeBlockModelRendererAccessor) renderer)
                            .getConsumerFlat().get();
            // The consumer is reused across blocks, so buffer and offset must be reset before each
            // render or stale values leak in.
            consumer.setBuffer(buffer);
            consumer.setOffset(blockPosIn);

            VertexLighterSmoothAo lighter =
                    ((ForgeBlockModelRendererAccessor) renderer)
                            .getLighterSmooth().get();
            // Without setParent, lit vertices would flow to whatever parent the lighter last had.
            lighter.setParent(consumer);

            callbackInfoReturnable.setReturnValue(
                    ForgeBlockModelRenderer
                            .render(lighter, world, bakedmodel, blockStateIn,
                                    blockPosIn, buffer, checkSides, rand));

        }

    }

    /**
     * Renders targeted models through Forge's smooth AO lighter
     * instead of this method to fix AO lighting.
     * <p>
     * Skipped while shaders are active.
     *
     * @param world The world to check the lighting against
     * @param bakedmodel The model to render
     * @param blockStateIn The block to render
     * @param blockPosIn The block's BlockPos
     * @param buffer The current BufferBuilder for rendering
     * @param checkSides Whether hidden sides are culled
     * @param rand The random seed for the model quads
     * @param callbackInfoReturnable The method return
     */
    @Inject(method = "renderModelSmooth", at = @At("HEAD"),
            cancellable = true)
    public void renderModelSmooth(IBlockAccess world, IBakedModel bakedmodel,
                       IBlockState blockStateIn, BlockPos blockPosIn,
                       BufferBuilder buffer, boolean checkSides, long rand,
                       CallbackInfoReturnable<Boolean> callbackInfoReturnable) {

        // Smooth calls are rerouted the same way, so both paths end in Forge's smooth AO lighter.
        if (OptiAOFix.targetModel(bakedmodel) && !OptiAOFix.isShadersActive()) {

            callbackInfoReturnable.cancel();

            ForgeBlockModelRenderer renderer = (ForgeBlockModelRenderer) (Object) Minecraft
                    .func_71410_x().func_175602_ab().func_175019_b();

            // The flat consumer is reused here too; it only receives vertices after lighting.
            VertexBufferConsumer consumer =
                    ((ForgeBlockModelRendererAccessor) renderer)
                            .getConsumerFlat().get();
            consumer.setBuffer(buffer);
            consumer.setOffset(blockPosIn);

            VertexLighterSmoothAo lighter =
                    ((ForgeBlockModelRendererAccessor) renderer)
                            .getLighterSmooth().get();
            lighter.setParent(consumer);

            callbackInfoReturnable.setReturnValue(
                    ForgeBlockModelRenderer
                            .render(lighter, world, bakedmodel, blockStateIn,
                                    blockPosIn, buffer, checkSides, rand));

        }

    }

}
