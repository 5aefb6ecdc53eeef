// Stand-in for the host class net.minecraft.inventory.ItemStackHelper (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.inventory;

import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

/** Slot-list helpers; NBT keeps the non-empty stacks under "Items", each with its "Slot" byte. */
public class ItemStackHelper {
    /** getAndSplit: takes up to count from the slot. */
    public static ItemStack func_188382_a(List<ItemStack> stacks, int slot, int count) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).func_190926_b() && count > 0 ? stacks.get(slot).func_77979_a(count) : ItemStack.field_190927_a;
    }

    /** getAndRemove: empties the slot, returning what it held. */
    public static ItemStack func_188383_a(List<ItemStack> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.field_190927_a) : ItemStack.field_190927_a;
    }

    public static NBTTagCompound func_191282_a(NBTTagCompound tag, NonNullList<ItemStack> stacks) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).func_190926_b()) continue;
            NBTTagCompound item = new NBTTagCompound();
            item.func_74774_a("Slot", (byte) i);
            list.func_74742_a(stacks.get(i).func_77955_b(item));
        }
        tag.func_74782_a("Items", list);
        return tag;
    }

    public static void func_191283_b(NBTTagCompound tag, NonNullList<ItemStack> stacks) {
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound item = list.func_150305_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, new ItemStack(item));
        }
    }
}
