// Stand-in for the host class net.minecraftforge.client.model.pipeline.IVertexConsumer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;


public interface IVertexConsumer {
}
