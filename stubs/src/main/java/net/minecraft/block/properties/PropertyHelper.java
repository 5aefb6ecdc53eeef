// Stand-in for the host class net.minecraft.block.properties.PropertyHelper (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.properties;

/** A property identified by its name and value class. */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;

    protected PropertyHelper(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String func_177701_a() { return name; }
    public Class<T> func_177699_b() { return valueClass; }

    public boolean equals(Object o) {
        return o instanceof PropertyHelper && name.equals(((PropertyHelper<?>) o).name) && valueClass == ((PropertyHelper<?>) o).valueClass
                && func_177700_c().equals(((PropertyHelper<?>) o).func_177700_c());
    }

    public int hashCode() { return 31 * name.hashCode() + valueClass.hashCode(); }
    /**
     * Vanilla prints name, value class and values, labelled.
     */
    public String toString() { return name + func_177700_c(); }
}
