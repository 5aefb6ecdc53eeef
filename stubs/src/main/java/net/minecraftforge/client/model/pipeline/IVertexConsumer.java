// Stand-in for the host class net.minecraftforge.client.model.pipeline.IVertexConsumer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

/** Receives a quad's attributes, then its vertices element by element, in getVertexFormat's layout. */
public interface IVertexConsumer {
    VertexFormat getVertexFormat();
    void setQuadTint(int tint);
    void setQuadOrientation(EnumFacing orientation);
    void setApplyDiffuseLighting(boolean diffuse);
    void setTexture(TextureAtlasSprite texture);
    void put(int element, float... data);
}
