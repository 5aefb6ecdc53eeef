// Stand-in for the host class net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** bindTexture: recorded as "texture <location>" in GuiScreen.drawn. */
    public void func_110577_a(ResourceLocation location) {
        GuiScreen.drawn.add("texture " + location);
    }
}
