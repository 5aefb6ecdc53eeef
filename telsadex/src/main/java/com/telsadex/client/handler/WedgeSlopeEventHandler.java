/*
 * Rotates a BlockWedgeSlope that is left-clicked with an ItemCarpentersHummer. The click is
 * cancelled on both sides, and where field_72995_K is false the FACING property is replaced with
 * the value func_176746_e returns for the current one.
 */
package com.telsadex.client.handler;

import com.telsadex.client.block.BlockWedgeSlope;
import com.telsadex.client.item.ItemCarpentersHummer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "telsadex")
public class WedgeSlopeEventHandler {

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        World world  = event.getWorld();
        BlockPos pos = event.getPos();

        IBlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof BlockWedgeSlope)) return;

        ItemStack held = event.getItemStack();
        if (!(held.func_77973_b() instanceof ItemCarpentersHummer)) return;

        event.setCanceled(true);

        if (world.field_72995_K) return;

        // Each hit moves FACING one step on from its current value, and no other property of the
        // state changes.
        EnumFacing next = state.func_177229_b(BlockWedgeSlope.FACING).func_176746_e();
        IBlockState newState = state.func_177226_a(BlockWedgeSlope.FACING, next);
        world.func_180501_a(pos, newState, 3);
    }

}
