/*
 * Defines a creative-inventory tab with the key "telsadex.blockTab", whose icon is a stack of
 * ItemRegister.ITEM_CARPENTERS_HUMMER.
 */
package com.telsadex.client.creativetabs;

import com.telsadex.common.register.ItemRegister;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class BlockTab extends CreativeTabs
{
    public BlockTab()
    {
        super("telsadex.blockTab");
    }

    @Override
    public ItemStack func_78016_d()
    {
        return new ItemStack(ItemRegister.ITEM_CARPENTERS_HUMMER);
    }

}
