// Stand-in for the host class net.minecraft.nbt.NBTBase (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.nbt;

/**
 * A tag. Type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound.
 * Primitive values live inside compounds as plain Java values; only lists and compounds are tags here.
 */
public abstract class NBTBase {
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();

    static byte idOf(Object v) {
        return v instanceof NBTBase ? ((NBTBase) v).func_74732_a() : v instanceof Byte ? 1 : v instanceof Short ? 2 : v instanceof Integer ? 3
                : v instanceof Long ? 4 : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String ? 8 : (byte) 0;
    }

    /** SNBT-like text of a value: 1b, 2s, 3, 4L, 5.0f, 6.0d, "text", [...], {...}. */
    static String snbt(Object v) {
        if (v instanceof String) return '"' + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        String[] suffix = {"", "b", "s", "", "L", "f", "d"};
        int id = idOf(v);
        return id >= 1 && id <= 6 ? v + suffix[id] : String.valueOf(v);
    }
}
