// Stand-in for the host class net.minecraftforge.client.event.ColorHandlerEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ColorHandlerEvent extends Event {
    protected ColorHandlerEvent() {
    }
    public static class Block extends ColorHandlerEvent {
        protected Block() {
        }
        public BlockColors getBlockColors() { return null; }
    }
}
