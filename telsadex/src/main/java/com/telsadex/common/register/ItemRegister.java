/*
 * Creates the mod's two tool items once, when the class loads, registers both with the Forge item
 * registry, and on the client binds each to an inventory model so it renders.
 */
package com.telsadex.common.register;

import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemRegister
{
    public static ItemCarpentersChisel ITEM_CARPENTERS_CHISEL = new ItemCarpentersChisel();
    public static ItemCarpentersHummer ITEM_CARPENTERS_HUMMER = new ItemCarpentersHummer();

    public static void registerItemMod()
    {
        ForgeRegistries.ITEMS.registerAll(
                ITEM_CARPENTERS_HUMMER,
                ITEM_CARPENTERS_CHISEL
        );
    }

    @SideOnly(Side.CLIENT)
    public static void registerRender()
    {
        setItemRender(ITEM_CARPENTERS_CHISEL);
        setItemRender(ITEM_CARPENTERS_HUMMER);
    }


    @SideOnly(Side.CLIENT)
    private static void setItemRender(Item item)
    {
        // Binds metadata 0 of the item to a model location built from its registry name with the
        // inventory variant, so a name x:y maps to x:y#inventory.
        Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178086_a(item, 0, new ModelResourceLocation(item.getRegistryName(),"inventory"));
    }
}
