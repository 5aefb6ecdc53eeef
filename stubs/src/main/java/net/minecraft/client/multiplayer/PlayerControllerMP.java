// Stand-in for the host class net.minecraft.client.multiplayer.PlayerControllerMP (Minecraft 1.12.2 / Forge 14.23 / Mixin): host-only, the player's block actions.
package net.minecraft.client.multiplayer;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** Right-click, left-click and breaking of a block by a player, done as the game does them. */
public class PlayerControllerMP {
    /**
     * Right-click: the block's onBlockActivated unless the player sneaks with an item that doesn't bypass sneaking; if
     * the block didn't handle it, the held item's onItemUse. The hit point is made relative to the block.
     */
    public static EnumActionResult processRightClickBlock(EntityPlayer player, World world, BlockPos pos, EnumFacing side, Vec3d hit, EnumHand hand) {
        // No RightClickBlock event or onItemUseFirst runs before this, unlike the game.
        ItemStack stack = player.func_184586_b(hand);
        float x = (float) (hit.field_72450_a - pos.func_177958_n()), y = (float) (hit.field_72448_b - pos.func_177956_o()), z = (float) (hit.field_72449_c - pos.func_177952_p());
        // The game makes both hands' items bypass sneaking; only this hand's item is asked here.
        if (!player.func_70093_af() || stack.func_190926_b() || stack.func_77973_b().doesSneakBypassUse(stack, world, pos, player)) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, side, x, y, z)) return EnumActionResult.SUCCESS;
        }
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(player, world, pos, hand, side, x, y, z);
    }

    /** Left-click: posts LeftClickBlock (hit vector where the player's look meets blocks); unless cancelled, onBlockClicked. */
    public static boolean clickBlock(EntityPlayer player, World world, BlockPos pos, EnumFacing side) {
        IAttributeInstance reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE);
        Vec3d eye = player.func_174824_e(1.0F), look = player.func_70676_i(1.0F).func_186678_a(reach.func_111126_e() + 1);
        RayTraceResult hit = world.func_147447_a(eye, eye.func_178787_e(look), false, false, true);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, side, hit == null ? null : hit.field_72307_f))) return false;
        world.func_180495_p(pos).func_177230_c().func_180649_a(world, pos, player);
        return true;
    }

    /** Break: the block is set to air (its breakBlock runs), then drops unless the player is in creative mode. */
    public static boolean breakBlock(EntityPlayer player, World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if (block == Blocks.field_150350_a) return false;
        world.func_180498_a(player, 2001, pos, block.func_176201_c(state));
        if (!world.func_175698_g(pos)) return false;
        if (!player.field_71075_bZ.field_75098_d) block.func_176226_b(world, pos, state, 0);
        return true;
    }
}
