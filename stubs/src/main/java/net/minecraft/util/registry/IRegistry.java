// Stand-in for the host class net.minecraft.util.registry.IRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.registry;

import java.util.Set;

/** A keyed store of objects, iterated over its values. */
public interface IRegistry<K, V> extends Iterable<V> {
    V func_82594_a(K key);
    void func_82595_a(K key, V value);
    Set<K> func_148742_b();
}
