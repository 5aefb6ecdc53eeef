// Stand-in for the host class net.minecraft.client.renderer.block.model.BakedQuadRetextured (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuadRetextured extends BakedQuad {
    protected BakedQuadRetextured() {
    }
    public BakedQuadRetextured(BakedQuad p0, TextureAtlasSprite p1) {
    }
}
