// Stand-in for the host class net.minecraftforge.event.entity.player.PlayerInteractEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {
    protected PlayerInteractEvent() {
    }
    public ItemStack getItemStack() { return null; }
    public BlockPos getPos() { return null; }
    public World getWorld() { return null; }
    public static class LeftClickBlock extends PlayerInteractEvent {
        protected LeftClickBlock() {
        }
    }
}
