// Stand-in for the host class net.minecraftforge.common.property.IUnlistedProperty (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.property;


public interface IUnlistedProperty<V> {
    String getName();
    Class<V> getType();
    boolean isValid(V p0);
    String valueToString(V p0);
}
