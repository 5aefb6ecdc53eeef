// Stand-in for the host class net.minecraft.block.properties.IProperty (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

import java.util.Collection;

/** A named block-state property with a fixed set of allowed values. */
public interface IProperty<T extends Comparable<T>> {
    String func_177701_a();
    Collection<T> func_177700_c();
    Class<T> func_177699_b();
    /**
     * Vanilla also declares parseValue.
     */
    String func_177702_a(T value);
}
