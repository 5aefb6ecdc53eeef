// Stand-in for the host class net.minecraft.entity.player.InventoryPlayer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/** A player's 36 main slots (0..8 the hotbar) and the selected hotbar slot. */
public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    /** currentItem: the selected hotbar slot. */
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }

    /**
     * Counts only the 36 main slots in this stub; the game's player inventory also counts its four
     * armor slots and the offhand slot, 41 in all.
     */
    public int func_70302_i_() { return field_70462_a.size(); }
    public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < field_70462_a.size() ? field_70462_a.get(slot) : ItemStack.field_190927_a; }
    public ItemStack func_70298_a(int slot, int count) { return ItemStackHelper.func_188382_a(field_70462_a, slot, count); }
    public ItemStack func_70304_b(int slot) { return ItemStackHelper.func_188383_a(field_70462_a, slot); }
    public void func_70299_a(int slot, ItemStack stack) { field_70462_a.set(slot, stack); }
    public int func_70297_j_() { return 64; }
    public void func_70296_d() {}
    /**
     * Always true in this stub, whereas the game refuses when the owning player is dead.
     */
    public boolean func_70300_a(EntityPlayer player) { return true; }
    public void func_174889_b(EntityPlayer player) {}
    public void func_174886_c(EntityPlayer player) {}
    public boolean func_94041_b(int slot, ItemStack stack) { return true; }
    public int func_174887_a_(int id) { return 0; }
    public void func_174885_b(int id, int value) {}
    public int func_174890_g() { return 0; }
    public void func_174888_l() { field_70462_a.clear(); }

    public boolean func_191420_l() {
        for (ItemStack s : field_70462_a) if (!s.func_190926_b()) return false;
        return true;
    }

    public String func_70005_c_() { return "container.inventory"; }
    public boolean func_145818_k_() { return false; }
    public ITextComponent func_145748_c_() { return new TextComponentString("Inventory"); }
}
