// Stand-in for the host class net.minecraft.client.renderer.BlockModelRenderer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.model.pipeline.VertexBufferConsumer;

/** Draws a block model into a buffer: its general quads and the quads of each face not culled. */
public class BlockModelRenderer {
    protected final BlockColors field_187499_a;

    public BlockModelRenderer(BlockColors colors) {
        this.field_187499_a = colors;
    }

    /** renderModelSmooth (ambient occlusion); lighting is not modelled, so it draws as the flat one. */
    public boolean func_187498_b(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, BufferBuilder buffer, boolean checkSides, long rand) {
        return func_187497_c(world, model, state, pos, buffer, checkSides, rand);
    }

    /** renderModelFlat: true when any quad was drawn. */
    public boolean func_187497_c(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, BufferBuilder buffer, boolean checkSides, long rand) {
        VertexBufferConsumer consumer = new VertexBufferConsumer(buffer);
        consumer.setOffset(pos);
        List<BakedQuad> quads = quadsToRender(world, model, state, pos, checkSides, rand);
        for (BakedQuad quad : quads) quad.pipe(consumer);
        return !quads.isEmpty();
    }

    /** The general quads, then those of each face, skipping faces the block hides when checkSides. */
    public static List<BakedQuad> quadsToRender(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, boolean checkSides, long rand) {
        // General quads come first here; the game draws each face's quads first and the general
        // ones last.
        List<BakedQuad> quads = new ArrayList<>(model.func_188616_a(state, null, rand));
        for (EnumFacing side : EnumFacing.values()) {
            if (!checkSides || state.func_177230_c().func_176225_a(state, world, pos, side)) quads.addAll(model.func_188616_a(state, side, rand));
        }
        return quads;
    }
}
