// Stand-in for the host class net.minecraft.block.properties.PropertyDirection (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection() {
    }
    public static PropertyDirection func_177714_a(String p0) { return null; }
}
