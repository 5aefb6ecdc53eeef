// Stand-in for the host class net.minecraft.nbt.NBTTagCompound (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values with typed setters and getters; a missing key (or one of another type) reads as 0, false, "" or an empty tag. */
public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, so toString is stable; Minecraft's compound uses a plain HashMap.
     */
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public byte func_74732_a() { return 10; }
    public boolean func_74764_b(String key) { return map.containsKey(key); }
    public byte func_150299_b(String key) { return map.containsKey(key) ? idOf(map.get(key)) : 0; }

    /** hasKey with a type id; 99 accepts any number. */
    public boolean func_150297_b(String key, int type) {
        int id = func_150299_b(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    public void func_74774_a(String key, byte v) { map.put(key, v); }
    public void func_74777_a(String key, short v) { map.put(key, v); }
    public void func_74768_a(String key, int v) { map.put(key, v); }
    public void func_74776_a(String key, float v) { map.put(key, v); }
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }
    public void func_74778_a(String key, String v) { map.put(key, v); }
    public void func_74782_a(String key, NBTBase v) { map.put(key, v); }

    private Number num(String key) { return func_150297_b(key, 99) ? (Number) map.get(key) : Integer.valueOf(0); }
    public byte func_74771_c(String key) { return num(key).byteValue(); }
    public short func_74765_d(String key) { return num(key).shortValue(); }
    public int func_74762_e(String key) { return num(key).intValue(); }
    public float func_74760_g(String key) { return num(key).floatValue(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }
    public String func_74779_i(String key) { return func_150297_b(key, 8) ? (String) map.get(key) : ""; }

    /** The list under the key when its elements have the given type (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        if (func_150297_b(key, 9)) {
            NBTTagList list = (NBTTagList) map.get(key);
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : map.entrySet())
            copy.map.put(e.getKey(), e.getValue() instanceof NBTBase ? ((NBTBase) e.getValue()).func_74737_b() : e.getValue());
        return copy;
    }

    public boolean equals(Object o) { return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map); }
    public int hashCode() { return map.hashCode(); }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : snbt(e.getKey())).append(':').append(snbt(e.getValue()));
        }
        return sb.append('}').toString();
    }
}
