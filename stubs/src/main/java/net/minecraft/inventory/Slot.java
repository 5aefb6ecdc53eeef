// Stand-in for the host class net.minecraft.inventory.Slot (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** One slot of an inventory as a container shows it, at xPos, yPos of the screen. */
public class Slot {
    public final IInventory field_75224_c;
    private final int index;
    public int field_75223_e, field_75221_f;
    /** slotNumber: the index in the container. */
    public int field_75222_d;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.index = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(index); }
    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(index, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e() { field_75224_c.func_70296_d(); }
    public boolean func_75214_a(ItemStack stack) { return true; }
    public int func_178170_b(ItemStack stack) { return field_75224_c.func_70297_j_(); }
}
