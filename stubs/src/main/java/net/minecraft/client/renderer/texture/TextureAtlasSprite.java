// Stand-in for the host class net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.texture;


public class TextureAtlasSprite {
    protected TextureAtlasSprite() {
    }
    public float func_94207_b(double p0) { return 0.0F; }
    public float func_94214_a(double p0) { return 0.0F; }
    public String func_94215_i() { return null; }
}
