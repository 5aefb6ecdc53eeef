// Stand-in for the host class net.minecraftforge.client.model.pipeline.ForgeBlockModelRenderer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ForgeBlockModelRenderer extends BlockModelRenderer {
    protected ForgeBlockModelRenderer() {
    }
    public static boolean render(VertexLighterFlat p0, IBlockAccess p1, IBakedModel p2, IBlockState p3, BlockPos p4, BufferBuilder p5, boolean p6, long p7) { return false; }
}
