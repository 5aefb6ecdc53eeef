// Stand-in for the host class net.minecraftforge.event.entity.player.PlayerInteractEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private final BlockPos pos;

    /**
     * face is dropped; Forge keeps it for getFace.
     */
    protected PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    /** The stack in the interacting hand. */
    public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }

    public BlockPos getPos() { return pos; }

    public World getWorld() { return getEntityPlayer().field_70170_p; }

    /** Posted when a player starts to hit a block; cancelling stops the block from being clicked. */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        /**
         * hitVec is dropped too.
         */
        public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face, Vec3d hitVec) {
            super(player, EnumHand.MAIN_HAND, pos, face);
        }    }
}
