// Stand-in for the host class net.minecraft.item.Item (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public Item() {
    }
    public boolean doesSneakBypassUse(ItemStack p0, IBlockAccess p1, BlockPos p2, EntityPlayer p3) { return false; }
    public static Item func_150898_a(Block p0) { return null; }
    public EnumActionResult func_180614_a(EntityPlayer p0, World p1, BlockPos p2, EnumHand p3, EnumFacing p4, float p5, float p6, float p7) { return null; }
    public Item func_77625_d(int p0) { return null; }
    public Item func_77637_a(CreativeTabs p0) { return null; }
    public Item func_77655_b(String p0) { return null; }
}
