// Stand-in for the host class net.minecraft.block.properties.PropertyEnum (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> implements IProperty<T> {
    protected PropertyEnum() {
    }
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String p0, Class<T> p1) { return null; }
}
