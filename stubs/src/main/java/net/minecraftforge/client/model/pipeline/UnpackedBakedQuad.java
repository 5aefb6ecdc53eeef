// Stand-in for the host class net.minecraftforge.client.model.pipeline.UnpackedBakedQuad (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

/** A quad built element by element; its vertex data is packed in its format. */
public class UnpackedBakedQuad extends BakedQuad {
    protected UnpackedBakedQuad(int[] data, int tint, EnumFacing orientation, TextureAtlasSprite texture, boolean diffuse, VertexFormat format) {
        super(data, tint, orientation, texture, diffuse, format);
    }

    public static class Builder implements IVertexConsumer {
        private final VertexFormat format;
        private final int[] data;
        private int tint = -1, vertices;
        private EnumFacing orientation;
        private TextureAtlasSprite texture;
        private boolean diffuse = true;

        public Builder(VertexFormat format) {
            this.format = format;
            this.data = new int[format.func_181719_f() * 4];
        }

        public VertexFormat getVertexFormat() { return format; }
        public void setQuadTint(int tint) { this.tint = tint; }
        public void setQuadOrientation(EnumFacing orientation) { this.orientation = orientation; }
        public void setApplyDiffuseLighting(boolean diffuse) { this.diffuse = diffuse; }
        public void setTexture(TextureAtlasSprite texture) { this.texture = texture; }

        /** Data of element e of the current vertex; the last element of the format ends the vertex. */
        public void put(int e, float... values) {
            if (vertices == 4) throw new IllegalStateException("quad already has 4 vertices");
            // This packs at once. Forge's quad keeps the unpacked floats and packs them only when
            // its vertex data is first read.
            LightUtil.pack(values, data, format, vertices, e);
            if (e == format.func_177345_h() - 1) vertices++;
        }

        public UnpackedBakedQuad build() {
            return new UnpackedBakedQuad(data.clone(), tint, orientation, texture, diffuse, format);
        }
    }
}
