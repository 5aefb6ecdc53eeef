/*
 * Defines the carpenters_hummer item that the left-click handlers look for, setting its names, its
 * creative tab and a func_77625_d value of 1.
 */
package com.telsadex.client.item;

import com.telsadex.TelsaDex;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ItemCarpentersHummer extends Item {
    
    public ItemCarpentersHummer() {
        this.func_77655_b("carpenters_hummer");
        this.setRegistryName("carpenters_hummer");
        this.func_77637_a(TelsaDex.BLOCK_TAB);
        this.func_77625_d(1);
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) {
        // Returning true lets a sneaking player holding this item still reach the clicked block's
        // own use action.
        return true;
    }
}
