// Stand-in for the host class net.minecraftforge.client.event.TextureStitchEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TextureStitchEvent extends Event {
    protected TextureStitchEvent() {
    }
    public TextureMap getMap() { return null; }
    public static class Pre extends TextureStitchEvent {
        protected Pre() {
        }
    }
}
