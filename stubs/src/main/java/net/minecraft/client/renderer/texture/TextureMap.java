// Stand-in for the host class net.minecraft.client.renderer.texture.TextureMap (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/**
 * The block atlas: a 64x64 grid of cells, one per sprite, in order of registration. Vanilla sprites
 * ("minecraft:..." names, present in a real game's resources) are stitched on first lookup.
 */
public class TextureMap {
    private static final int CELLS = 64;
    public final Map<String, TextureAtlasSprite> sprites = new LinkedHashMap<>();
    private final TextureAtlasSprite missing = place("missingno");

    private TextureAtlasSprite place(String name) {
        int i = sprites.size();
        float u = (i % CELLS) / (float) CELLS, v = (i / CELLS) / (float) CELLS, d = 1.0F / CELLS;
        TextureAtlasSprite sprite = new TextureAtlasSprite(name, u, u + d, v, v + d);
        sprites.put(name, sprite);
        return sprite;
    }

    /** registerSprite */
    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        TextureAtlasSprite sprite = sprites.get(location.toString());
        return sprite != null ? sprite : place(location.toString());
    }

    /** getAtlasSprite: the stitched sprite, else the missing sprite. */
    public TextureAtlasSprite func_110572_b(String name) {
        TextureAtlasSprite sprite = sprites.get(name);
        // Vanilla names are placed on first lookup here; the game returns missing for unstitched
        // sprites.
        if (sprite == null && name.startsWith("minecraft:") && !name.equals("minecraft:missingno")) sprite = place(name);
        return sprite != null ? sprite : missing;
    }

    public TextureAtlasSprite func_174944_f() { return missing; }
}
