// Stand-in for the host class net.minecraftforge.client.model.pipeline.QuadGatheringTransformer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;


public abstract class QuadGatheringTransformer implements IVertexConsumer {
    protected QuadGatheringTransformer() {
    }
    public void setParent(IVertexConsumer p0) {}
}
