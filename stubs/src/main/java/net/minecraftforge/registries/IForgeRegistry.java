// Stand-in for the host class net.minecraftforge.registries.IForgeRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.registries;


public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
    void register(V p0);
    void registerAll(V... p0);
}
