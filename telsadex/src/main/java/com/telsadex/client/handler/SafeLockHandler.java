/*
 * Toggles a safe's lock on a left click with an ItemCarpentersHummer in the main hand. Any block
 * whose tile entity is a TileEntitySafe qualifies. The click is cancelled on both sides, the flag
 * flips only where field_72995_K is false, and the arm swings on both sides. The method is not
 * static, so it receives events only once an instance is registered on the event bus.
 */
package com.telsadex.client.handler;

import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.tileentity.TileEntitySafe;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class SafeLockHandler {

    @SubscribeEvent
    public void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        ItemStack heldItem = player.func_184614_ca();

        if (!(heldItem.func_77973_b() instanceof ItemCarpentersHummer)) {
            return;
        }

        World world = event.getWorld();
        BlockPos pos = event.getPos();
        TileEntity tile = world.func_175625_s(pos);
        
        if (!(tile instanceof TileEntitySafe)) {
            return;
        }

        event.setCanceled(true);

        if (!world.field_72995_K) {
            TileEntitySafe safe = (TileEntitySafe) tile;
            // Each qualifying click flips the flag, so two clicks restore the original state.
            safe.isLocked = !safe.isLocked;
            safe.func_70296_d();
            
            // Notify block update for visual changes
            world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
        }

        player.func_184609_a(EnumHand.MAIN_HAND);
    }
}
