// Stand-in for the host class net.minecraftforge.event.RegistryEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.event;

import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends net.minecraftforge.fml.common.eventhandler.Event {
    protected RegistryEvent() {
    }
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        protected Register() {
        }
        public IForgeRegistry<T> getRegistry() { return null; }
    }
}
