// Stand-in for the host class net.minecraft.block.properties.PropertyEnum (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.IStringSerializable;

/** A property over (some) constants of an enum, in the order given (declaration order by default); value names come from IStringSerializable. */
public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final List<T> values;

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> values) {
        super(name, valueClass);
        // Unlike vanilla, duplicate values stay listed and clashing value names are not rejected.
        this.values = Collections.unmodifiableList(new ArrayList<T>(values));
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> clazz) {
        return func_177708_a(name, clazz, Predicates.<T>alwaysTrue());
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> clazz, Predicate<T> filter) {
        List<T> values = new ArrayList<T>();
        for (T t : clazz.getEnumConstants()) if (filter.apply(t)) values.add(t);
        return new PropertyEnum<T>(name, clazz, values);
    }

    public Collection<T> func_177700_c() { return values; }
    public String func_177702_a(T value) { return value.func_176610_l(); }
}
