// Stand-in for the host class net.minecraftforge.client.model.pipeline.VertexBufferConsumer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/** Packs incoming vertices in the buffer's format, positions moved by the offset, and adds each quad to the buffer. */
public class VertexBufferConsumer implements IVertexConsumer {
    private BufferBuilder buffer;
    private BlockPos offset = BlockPos.field_177992_a;
    private int[] quadData;
    private int v;

    public VertexBufferConsumer() {
    }

    public VertexBufferConsumer(BufferBuilder buffer) { setBuffer(buffer); }

    public void setBuffer(BufferBuilder buffer) {
        this.buffer = buffer;
        this.quadData = new int[getVertexFormat().func_181719_f() * 4];
        this.v = 0;
    }

    public void setOffset(BlockPos offset) { this.offset = offset; }

    public VertexFormat getVertexFormat() { return buffer.func_178973_g(); }

    public void put(int e, float... data) {
        VertexFormat format = getVertexFormat();
        if (format.func_177348_c(e).func_177375_c() == VertexFormatElement.EnumUsage.POSITION) {
            // This stub adds the offset to each position and sets w to 1; Forge's consumer leaves
            // positions as given and moves each added quad with the buffer's putPosition.
            data = new float[]{data[0] + offset.func_177958_n(), data[1] + offset.func_177956_o(), data[2] + offset.func_177952_p(), 1};
        }
        LightUtil.pack(data, quadData, format, v, e);
        if (e == format.func_177345_h() - 1 && ++v == 4) {
            buffer.func_178981_a(quadData);
            quadData = new int[quadData.length];
            v = 0;
        }
    }

    public void setQuadTint(int tint) {}
    public void setQuadOrientation(EnumFacing orientation) {}
    public void setApplyDiffuseLighting(boolean diffuse) {}
    public void setTexture(TextureAtlasSprite texture) {}
}
