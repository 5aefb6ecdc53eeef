// Stand-in for the host class net.minecraftforge.registries.IForgeRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
    Class<V> getRegistrySuperType();

    /** Throws for an entry without a registry name or with a name already taken. */
    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    boolean containsKey(ResourceLocation key);

    /** The entry under the name, or null. */
    V getValue(ResourceLocation key);

    /** The entries in registration order. */
    List<V> getValues();
}
