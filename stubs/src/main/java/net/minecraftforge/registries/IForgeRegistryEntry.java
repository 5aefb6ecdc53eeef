// Stand-in for the host class net.minecraftforge.registries.IForgeRegistryEntry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    public static class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        protected Impl() {
        }
        public final ResourceLocation getRegistryName() { return null; }
        public final T setRegistryName(ResourceLocation p0) { return null; }
        public final T setRegistryName(String p0) { return null; }
    }
}
