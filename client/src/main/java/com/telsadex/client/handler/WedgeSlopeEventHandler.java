/*
 * Handles left-clicks through a static listener registered by the Mod.EventBusSubscriber
 * annotation; it returns early unless both block and held item match, cancels the click, then
 * writes one property change back.
 */
package com.telsadex.client.handler;

import com.telsadex.client.block.BlockWedgeSlope;
import com.telsadex.client.item.ItemCarpentersHummer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Rotates a {@link BlockWedgeSlope} when it is left-clicked with the {@link ItemCarpentersHummer}: sneaking cycles
 * its orientation, otherwise its facing is turned to the next horizontal direction.
 */
@Mod.EventBusSubscriber(modid = "telsadex")
public class WedgeSlopeEventHandler {

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {

        World world = event.getWorld();
        BlockPos pos = event.getPos();
        IBlockState state = world.func_180495_p(pos);

        // The block is checked before the held item, so clicks on any other block leave the event
        // untouched.
        if (!(state.func_177230_c() instanceof BlockWedgeSlope)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!(stack.func_77973_b() instanceof ItemCarpentersHummer)) {
            return;
        }

        // The event is cancelled before the field_72995_K check, so the click stays cancelled even
        // when that check returns early.
        event.setCanceled(true);

        if (world.field_72995_K)
            return;

        IBlockState newState;
        // A null player falls to the else branch, so FACING turns instead of ORIENTATION.
        if (event.getEntityPlayer() != null && event.getEntityPlayer().func_70093_af()) {
            newState = state.func_177226_a(BlockWedgeSlope.ORIENTATION,
                    state.func_177229_b(BlockWedgeSlope.ORIENTATION).next());
        } else {
            newState = state.func_177226_a(BlockWedgeSlope.FACING,
                    state.func_177229_b(BlockWedgeSlope.FACING).func_176746_e());
        }
        // Only one property differs from the state read above; every other property is kept.
        world.func_180501_a(pos, newState, 3);
    }
}
