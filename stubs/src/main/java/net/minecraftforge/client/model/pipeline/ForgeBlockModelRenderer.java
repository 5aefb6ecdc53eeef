// Stand-in for the host class net.minecraftforge.client.model.pipeline.ForgeBlockModelRenderer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Forge's block renderer: quads go through a per-thread lighter into a per-thread buffer consumer. */
public class ForgeBlockModelRenderer extends BlockModelRenderer {
    private final ThreadLocal<VertexLighterSmoothAo> lighterSmooth;
    private final ThreadLocal<VertexBufferConsumer> consumerFlat = ThreadLocal.withInitial(VertexBufferConsumer::new);

    public ForgeBlockModelRenderer(BlockColors colors) {
        super(colors);
        lighterSmooth = ThreadLocal.withInitial(() -> new VertexLighterSmoothAo(colors));
    }

    /** Host getters of the two private fields a mixin accessor reads (a subclass implementing the accessor inherits them). */
    public ThreadLocal<VertexLighterSmoothAo> getLighterSmooth() { return lighterSmooth; }
    public ThreadLocal<VertexBufferConsumer> getConsumerFlat() { return consumerFlat; }

    /** Feeds the model's quads (faces culled when checkSides) to the lighter; true when any quad was rendered. */
    public static boolean render(VertexLighterFlat lighter, IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, BufferBuilder buffer, boolean checkSides, long rand) {
        lighter.setWorld(world);
        lighter.setState(state);
        lighter.setBlockPos(pos);
        lighter.updateBlockInfo();
        List<BakedQuad> quads = quadsToRender(world, model, state, pos, checkSides, rand);
        for (BakedQuad quad : quads) quad.pipe(lighter);
        lighter.resetBlockInfo();
        return !quads.isEmpty();
    }
}
