// Stand-in for the host class net.minecraftforge.client.model.pipeline.VertexLighterSmoothAo (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.color.BlockColors;

/** The smooth (ambient occlusion) lighter; light levels are not modelled, so it lights like the flat one. */
public class VertexLighterSmoothAo extends VertexLighterFlat {
    public VertexLighterSmoothAo(BlockColors colors) { super(colors); }
}
