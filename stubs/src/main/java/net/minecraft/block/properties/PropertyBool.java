// Stand-in for the host class net.minecraft.block.properties.PropertyBool (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** A true/false property; values named "true" and "false". */
public class PropertyBool extends PropertyHelper<Boolean> {
    private static final List<Boolean> VALUES = Arrays.asList(true, false);

    protected PropertyBool(String name) {
        super(name, Boolean.class);
    }

    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }
    public Collection<Boolean> func_177700_c() { return VALUES; }
    public String func_177702_a(Boolean value) { return value.toString(); }
}
