/*
 * Declares a non-stacking item, named and registered "carpenters_chisel" and shown in
 * TelsaDex.BLOCK_TAB, that lets sneaking players still trigger the clicked block's own use action.
 */
package com.telsadex.client.item;

import com.telsadex.TelsaDex;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ItemCarpentersChisel extends Item {

    public ItemCarpentersChisel() {
        func_77655_b("carpenters_chisel");
        this.setRegistryName("carpenters_chisel");
        this.func_77637_a(TelsaDex.BLOCK_TAB);
        this.func_77625_d(1);
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) {
        // Returned for every block and position, so the block's activation runs even while the
        // player sneaks.
        return true;
    }
}
