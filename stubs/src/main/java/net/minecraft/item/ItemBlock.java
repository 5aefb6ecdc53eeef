// Stand-in for the host class net.minecraft.item.ItemBlock (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected ItemBlock() {
    }
    public ItemBlock(Block p0) {
    }
    public Block func_179223_d() { return null; }
    public EnumActionResult func_180614_a(EntityPlayer p0, World p1, BlockPos p2, EnumHand p3, EnumFacing p4, float p5, float p6, float p7) { return null; }
}
