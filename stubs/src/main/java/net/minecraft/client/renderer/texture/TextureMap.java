// Stand-in for the host class net.minecraft.client.renderer.texture.TextureMap (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    protected TextureMap() {
    }
    public TextureAtlasSprite func_110572_b(String p0) { return null; }
    public TextureAtlasSprite func_174942_a(ResourceLocation p0) { return null; }
}
