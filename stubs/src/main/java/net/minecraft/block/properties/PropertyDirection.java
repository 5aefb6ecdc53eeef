// Stand-in for the host class net.minecraft.block.properties.PropertyDirection (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import java.util.Collection;
import net.minecraft.util.EnumFacing;

/** A facing property: all six facings, those a filter accepts (e.g. EnumFacing.Plane.HORIZONTAL), or the given ones. */
public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection(String name, Collection<EnumFacing> values) {
        super(name, EnumFacing.class, values);
    }

    public static PropertyDirection func_177714_a(String name) { return func_177712_a(name, Predicates.<EnumFacing>alwaysTrue()); }

    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter) {
        return func_177713_a(name, func_177708_a(name, EnumFacing.class, filter).func_177700_c());
    }

    public static PropertyDirection func_177713_a(String name, Collection<EnumFacing> values) { return new PropertyDirection(name, values); }
}
