// Stand-in for the host class net.minecraftforge.client.model.pipeline.VertexLighterFlat (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;


public class VertexLighterFlat extends QuadGatheringTransformer {
    protected VertexLighterFlat() {
    }
}
