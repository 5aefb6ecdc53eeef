// Stand-in for the host class net.minecraft.creativetab.CreativeTabs (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

/** A creative inventory tab: its label and the stack shown as its icon. */
public abstract class CreativeTabs {
    /**
     * Label ignored; nothing registered.
     */
    public CreativeTabs(String label) {
    }

    /** getTabIconItem. */
    public abstract ItemStack func_78016_d();
}
