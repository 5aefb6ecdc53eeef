// Stand-in for the host class net.minecraft.item.ItemStack (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemStack {
    protected ItemStack() {
    }
    public ItemStack(Block p0, int p1) {
    }
    public ItemStack(Item p0) {
    }
    public ItemStack(Item p0, int p1) {
    }
    public static final ItemStack field_190927_a = null;
    public int func_190916_E() { return 0; }
    public void func_190918_g(int p0) {}
    public void func_190920_e(int p0) {}
    public boolean func_190926_b() { return false; }
    public int func_77960_j() { return 0; }
    public Item func_77973_b() { return null; }
}
