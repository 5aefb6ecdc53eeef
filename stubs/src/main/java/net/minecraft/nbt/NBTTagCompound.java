// Stand-in for the host class net.minecraft.nbt.NBTTagCompound (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.nbt;


public class NBTTagCompound extends NBTBase {
    public NBTTagCompound() {
    }
    public NBTTagList func_150295_c(String p0, int p1) { return null; }
    public void func_74757_a(String p0, boolean p1) {}
    public float func_74760_g(String p0) { return 0.0F; }
    public int func_74762_e(String p0) { return 0; }
    public boolean func_74764_b(String p0) { return false; }
    public boolean func_74767_n(String p0) { return false; }
    public void func_74768_a(String p0, int p1) {}
    public void func_74776_a(String p0, float p1) {}
    public void func_74778_a(String p0, String p1) {}
    public String func_74779_i(String p0) { return null; }
    public void func_74782_a(String p0, NBTBase p1) {}
}
