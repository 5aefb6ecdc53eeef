// Stand-in for the host class net.minecraft.nbt.NBTTagList (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.nbt;


public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    public java.util.Iterator<NBTBase> iterator() { return null; }
    public NBTTagList() {
    }
    public NBTTagCompound func_150305_b(int p0) { return null; }
    public void func_74742_a(NBTBase p0) {}
    public int func_74745_c() { return 0; }
}
