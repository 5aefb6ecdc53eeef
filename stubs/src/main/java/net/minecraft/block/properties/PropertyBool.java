// Stand-in for the host class net.minecraft.block.properties.PropertyBool (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;


public class PropertyBool implements IProperty<Boolean> {
    protected PropertyBool() {
    }
    public static PropertyBool func_177716_a(String p0) { return null; }
}
