// Stand-in for the host class net.minecraft.creativetab.CreativeTabs (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    protected CreativeTabs() {
    }
    public CreativeTabs(String p0) {
    }
    public abstract ItemStack func_78016_d();
}
