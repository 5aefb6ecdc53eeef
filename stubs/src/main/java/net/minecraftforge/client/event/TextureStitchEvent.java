// Stand-in for the host class net.minecraftforge.client.event.TextureStitchEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TextureStitchEvent extends Event {
    private final TextureMap map;
    public TextureStitchEvent(TextureMap map) {
        this.map = map;
    }
    public TextureMap getMap() { return map; }
    public static class Pre extends TextureStitchEvent {
        public Pre(TextureMap map) {
            super(map);
        }
    }
}
