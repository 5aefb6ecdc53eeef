// Stand-in for the host class net.minecraft.item.Item (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A kind of item: translation key, creative tab, stack limit, and what using it on a block does. */
public class Item extends IForgeRegistryEntry.Impl<Item> {
    private String translationKey = "item.null";
    private CreativeTabs tab;
    private int maxStackSize = 64;

    public Item() {
    }

    /** getItemFromBlock: the ItemBlock registered for the block, else air. */
    public static Item func_150898_a(Block block) {
        for (Item item : ForgeRegistries.ITEMS) if (item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == block) return item;
        return Items.field_190931_a;
    }

    public Item func_77655_b(String key) { translationKey = "item." + key; return this; }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    public CreativeTabs func_77640_w() { return tab; }
    public Item func_77625_d(int size) { maxStackSize = size; return this; }
    public int func_77639_j() { return maxStackSize; }
    /** getMetadata: the block meta an item damage places (none without subtypes). */
    public int func_77647_b(int damage) { return 0; }

    /** onItemUse: using the item on a block side; hit is relative to the block. */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** Whether a sneaking player holding this still right-clicks the block. */
    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) { return false; }

    public String toString() { return "Item{" + getRegistryName() + "}"; }
}
