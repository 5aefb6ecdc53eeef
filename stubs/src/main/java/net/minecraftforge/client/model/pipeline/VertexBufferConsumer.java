// Stand-in for the host class net.minecraftforge.client.model.pipeline.VertexBufferConsumer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.util.math.BlockPos;

public class VertexBufferConsumer implements IVertexConsumer {
    protected VertexBufferConsumer() {
    }
    public void setBuffer(BufferBuilder p0) {}
    public void setOffset(BlockPos p0) {}
}
