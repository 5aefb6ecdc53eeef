// Stand-in for the host class net.minecraft.client.renderer.BlockRendererDispatcher (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {
    protected BlockRendererDispatcher() {
    }
    public BlockModelRenderer func_175019_b() { return null; }
    public IBakedModel func_184389_a(IBlockState p0) { return null; }
}
