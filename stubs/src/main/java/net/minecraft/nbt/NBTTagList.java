// Stand-in for the host class net.minecraft.nbt.NBTTagList (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Tags of one type; a tag of another type than the first one appended is refused. */
public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private final List<NBTBase> list = new ArrayList<NBTBase>();

    public byte func_74732_a() { return 9; }
    public int func_150303_d() { return list.isEmpty() ? 0 : list.get(0).func_74732_a(); }
    public int func_74745_c() { return list.size(); }
    public Iterator<NBTBase> iterator() { return list.iterator(); }

    public void func_74742_a(NBTBase tag) {
        if (list.isEmpty() || tag.func_74732_a() == func_150303_d()) list.add(tag);
    }

    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = i >= 0 && i < list.size() ? list.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : list) copy.list.add(tag.func_74737_b());
        return copy;
    }

    public boolean equals(Object o) { return o instanceof NBTTagList && list.equals(((NBTTagList) o).list); }
    public int hashCode() { return list.hashCode(); }

    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (NBTBase tag : list) sb.append(sb.length() > 1 ? "," : "").append(tag);
        return sb.append(']').toString();
    }
}
