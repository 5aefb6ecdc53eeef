/*
 * Handles a left click with an ItemCarpentersHummer on a BlockCollapsible. The click is cancelled
 * on both sides; where field_72995_K is false, rayTrace re-traces the player's view,
 * BlockCollapsible.cornerFromHit maps the exact hit point to a corner, and that corner is offset
 * by -1.
 */
package com.telsadex.client.handler;

import com.telsadex.client.block.BlockCollapsible;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.tileentity.TileEntityCollapsible;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "telsadex")
public class CollapsibleEventHandler {

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        World world         = event.getWorld();
        BlockPos pos        = event.getPos();

        IBlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof BlockCollapsible)) return;

        ItemStack held = event.getItemStack();
        if (!(held.func_77973_b() instanceof ItemCarpentersHummer)) return;

        // Cancelling before the side check stops normal left-click handling on both sides, not
        // only where the change is made.
        event.setCanceled(true);

        if (world.field_72995_K) return;

        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileEntityCollapsible)) return;

        RayTraceResult hit = rayTrace(world, player);
        // The event carries only the block position, so a fresh trace supplies the hit point,
        // which is used only if it lands on this same block.
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK
            || !pos.equals(hit.func_178782_a())) return;

        // These are block-local coordinates: a hit at x 10.75 on the block at x 10 gives localX
        // 0.75.
        float localX = (float) (hit.field_72307_f.field_72450_a - pos.func_177958_n());
        float localZ = (float) (hit.field_72307_f.field_72449_c - pos.func_177952_p());

        TileEntityCollapsible tileCollapsible = (TileEntityCollapsible) tile;
        int corner = BlockCollapsible.cornerFromHit(localX, localZ);

        // The tile is marked and the block update is sent only when offsetCorner reports a change.
        if (tileCollapsible.offsetCorner(corner, -1)) {
            tileCollapsible.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
    }

    private static RayTraceResult rayTrace(World world, EntityPlayer player) {
        // Falls back to 5.0 when the player has no REACH_DISTANCE attribute.
        double reach = 5.0;
        if (player.func_110148_a(EntityPlayer.REACH_DISTANCE) != null)
            reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e();

        Vec3d eye  = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F);
        Vec3d end  = eye.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);

        return world.func_147447_a(eye, end, false, false, true);
    }
}
