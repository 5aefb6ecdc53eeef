// Stand-in for the host class net.minecraftforge.client.model.pipeline.IVertexProducer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

public interface IVertexProducer {
    /** Sends this quad's data to the consumer. */
    void pipe(IVertexConsumer consumer);
}
