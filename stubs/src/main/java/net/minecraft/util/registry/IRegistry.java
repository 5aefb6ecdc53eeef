// Stand-in for the host class net.minecraft.util.registry.IRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.registry;


public interface IRegistry<K, V> extends Iterable<V> {
    void func_82595_a(K p0, V p1);
}
