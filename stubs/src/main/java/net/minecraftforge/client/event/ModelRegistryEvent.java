// Stand-in for the host class net.minecraftforge.client.event.ModelRegistryEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
    public ModelRegistryEvent() {
    }
}
