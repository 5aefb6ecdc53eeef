// Stand-in for the host class net.minecraftforge.client.model.pipeline.UnpackedBakedQuad (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public class UnpackedBakedQuad extends BakedQuad {
    protected UnpackedBakedQuad() {
    }
    public static class Builder implements IVertexConsumer {
        protected Builder() {
        }
        public Builder(VertexFormat p0) {
        }
        public UnpackedBakedQuad build() { return null; }
        public void put(int p0, float... p1) {}
        public void setQuadOrientation(EnumFacing p0) {}
        public void setQuadTint(int p0) {}
        public void setTexture(TextureAtlasSprite p0) {}
    }
}
