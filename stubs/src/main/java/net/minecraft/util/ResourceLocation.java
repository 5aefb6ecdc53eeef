// Stand-in for the host class net.minecraft.util.ResourceLocation (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

/** A "namespace:path" name, lower-cased; the namespace defaults to "minecraft". */
public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String name) {
        this(name.indexOf(':') > 0 ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        // Lower-cases in the default locale, where Minecraft uses Locale.ROOT, so names can differ
        // under a locale such as Turkish.
        this.field_110626_a = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase();
        this.field_110625_b = path.toLowerCase();
    }

    public String func_110624_b() { return field_110626_a; }
    public String func_110623_a() { return field_110625_b; }
    public String toString() { return field_110626_a + ":" + field_110625_b; }
    public int hashCode() { return 31 * field_110626_a.hashCode() + field_110625_b.hashCode(); }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation && field_110626_a.equals(((ResourceLocation) o).field_110626_a)
                && field_110625_b.equals(((ResourceLocation) o).field_110625_b);
    }
}
