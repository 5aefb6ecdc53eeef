// Stand-in for the host class net.minecraft.inventory.ItemStackHelper (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.inventory;

import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

public class ItemStackHelper {
    protected ItemStackHelper() {
    }
    public static ItemStack func_188382_a(List<ItemStack> p0, int p1, int p2) { return null; }
    public static ItemStack func_188383_a(List<ItemStack> p0, int p1) { return null; }
    public static NBTTagCompound func_191282_a(NBTTagCompound p0, NonNullList<ItemStack> p1) { return null; }
    public static void func_191283_b(NBTTagCompound p0, NonNullList<ItemStack> p1) {}
}
