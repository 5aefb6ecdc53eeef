/*
 * After the mod has loaded, checks that the game's registries hold what the mod's static fields
 * point to. That covers blocks with their items and tile entities, the two tool items, the
 * recipes, a sound, the GUI handler and the creative tab.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.telsadex.client.handler.CarpentersGuiHandler;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.register.SoundRegister;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.ShapedOreRecipe;

public class LoadingTest extends ModTest {

    @Test
    public void loadingRegistersBlocksItemsTilesRecipesSoundGuiAndTab() throws Exception {
        // Each public field of RegisterMod must be a static Block, as field.get(null) and the cast
        // require. A block that makes no tile entity at ORIGIN leaves te null, and the save call
        // throws.
        for (Field field : RegisterMod.class.getFields()) {
            Block block = (Block) field.get(null);
            assertEquals(TelsaDex.MOD_ID, block.getRegistryName().func_110624_b());
            assertSame(block, ForgeRegistries.BLOCKS.getValue(block.getRegistryName()));
            // Each block in the tab places from its own item; each makes a tile entity saved under a mod id.
            if (block.func_149708_J() == TelsaDex.BLOCK_TAB) {
                assertSame(Item.func_150898_a(block), ForgeRegistries.ITEMS.getValue(block.getRegistryName()));
            }
            world.func_175656_a(ORIGIN, block.func_176223_P());
            TileEntity te = tile(ORIGIN);
            assertEquals(TelsaDex.MOD_ID, new ResourceLocation(te.func_189515_b(new NBTTagCompound()).func_74779_i("id")).func_110624_b());
        }
        assertSame(ItemRegister.ITEM_CARPENTERS_HUMMER, ForgeRegistries.ITEMS.getValue(new ResourceLocation("telsadex:carpenters_hummer")));
        assertSame(ItemRegister.ITEM_CARPENTERS_CHISEL, ForgeRegistries.ITEMS.getValue(new ResourceLocation("telsadex:carpenters_chisel")));

        int recipes = 0;
        // a shaped recipe matches on its grid, so no two may share one
        Set<List<Object>> grids = new HashSet<>();
        // Each mod recipe must be a ShapedOreRecipe with a non-empty result, or the cast or the
        // assert fails; the registry name serves as the failure message.
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValues()) {
            if (TelsaDex.MOD_ID.equals(recipe.getRegistryName().func_110624_b())) {
                recipes++;
                ShapedOreRecipe shaped = (ShapedOreRecipe) recipe;
                assertFalse(recipe.getRegistryName().toString(), shaped.func_77571_b().func_190926_b());
                // Pattern and keys form the key. The set drops equal lists, so its size equals the
                // count only when no two recipes have the same grid.
                grids.add(Arrays.asList(Arrays.asList(shaped.pattern), shaped.keys));
            }
        }
        // The count is exact, so it changes with each mod recipe added or removed.
        assertEquals(21, recipes);
        assertEquals(recipes, grids.size());

        assertSame(SoundRegister.CARBINE_SHOOT, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("telsadex:carbine_shoot")));
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(TelsaDex.instance) instanceof CarpentersGuiHandler);
        // The tab's icon stack holds the hammer, and the chisel is listed in the same tab.
        assertSame(ItemRegister.ITEM_CARPENTERS_HUMMER, TelsaDex.BLOCK_TAB.func_78016_d().func_77973_b());
        assertSame(TelsaDex.BLOCK_TAB, ItemRegister.ITEM_CARPENTERS_CHISEL.func_77640_w());
    }
}
