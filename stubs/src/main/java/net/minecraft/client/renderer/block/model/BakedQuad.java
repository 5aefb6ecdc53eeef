// Stand-in for the host class net.minecraft.client.renderer.block.model.BakedQuad (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public class BakedQuad {
    protected BakedQuad() {
    }
    public BakedQuad(int[] p0, int p1, EnumFacing p2, TextureAtlasSprite p3, boolean p4, VertexFormat p5) {
    }
    public int[] func_178209_a() { return null; }
    public EnumFacing func_178210_d() { return null; }
    public int func_178211_c() { return 0; }
    public TextureAtlasSprite func_187508_a() { return null; }
    public VertexFormat getFormat() { return null; }
    public boolean shouldApplyDiffuseLighting() { return false; }
}
