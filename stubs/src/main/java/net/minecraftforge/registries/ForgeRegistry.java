// Stand-in for the host class net.minecraftforge.registries.ForgeRegistry (Forge 14.23): a registry of named entries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) { this.type = type; }

    public Class<V> getRegistrySuperType() { return type; }

    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new NullPointerException("Can't register " + value + " without a registry name");
        V old = entries.get(key);
        if (old != null) throw new IllegalArgumentException("Duplicate registry name " + key + ": " + value + ", already " + old);
        entries.put(key, value);
    }

    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values) register(value);
    }

    public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    /**
     * Gives null for an unknown name, unlike Forge, whose registries with a default (blocks: air)
     * give that default.
     */
    public V getValue(ResourceLocation key) { return entries.get(key); }

    public List<V> getValues() { return new ArrayList<>(entries.values()); }

    public Iterator<V> iterator() { return Collections.unmodifiableCollection(entries.values()).iterator(); }
}
