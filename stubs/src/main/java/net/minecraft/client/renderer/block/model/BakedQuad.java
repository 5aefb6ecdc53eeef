// Stand-in for the host class net.minecraft.client.renderer.block.model.BakedQuad (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.pipeline.IVertexConsumer;
import net.minecraftforge.client.model.pipeline.IVertexProducer;
import net.minecraftforge.client.model.pipeline.LightUtil;

/** Four vertices packed in a vertex format, with tint index, face and sprite. */
public class BakedQuad implements IVertexProducer {
    protected final int[] field_178215_a;
    protected final int field_178213_b;
    protected final EnumFacing field_178214_c;
    protected final TextureAtlasSprite field_187509_d;
    protected final boolean applyDiffuseLighting;
    protected final VertexFormat format;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite, boolean applyDiffuseLighting, VertexFormat format) {
        this.field_178215_a = vertexData;
        this.field_178213_b = tintIndex;
        this.field_178214_c = face;
        this.field_187509_d = sprite;
        this.applyDiffuseLighting = applyDiffuseLighting;
        this.format = format;
    }

    public int[] func_178209_a() { return field_178215_a; }
    public int func_178211_c() { return field_178213_b; }
    public EnumFacing func_178210_d() { return field_178214_c; }
    public TextureAtlasSprite func_187508_a() { return field_187509_d; }
    public VertexFormat getFormat() { return format; }
    public boolean shouldApplyDiffuseLighting() { return applyDiffuseLighting; }
    public void pipe(IVertexConsumer consumer) { LightUtil.putBakedQuad(consumer, this); }
}
