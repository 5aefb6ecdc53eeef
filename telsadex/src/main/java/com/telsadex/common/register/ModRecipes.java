/*
 * Registers the shaped crafting recipes for the carpenters' blocks and tools when Forge fires the
 * recipe registry event. The base block held in RegisterMod.BLOCK_SOLID is crafted from sticks and
 * planks, and every other recipe here uses it as an ingredient, so all of them depend on that
 * first recipe being craftable. Each call to add wraps a pattern in an ore-aware shaped recipe,
 * names it under the telsadex domain and registers it.
 */
package com.telsadex.common.register;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The annotation makes Forge subscribe the static handlers below to the event bus, so
 * registerRecipes runs on its own when the recipe registry opens, with no explicit call.
 */
@Mod.EventBusSubscriber(modid = "telsadex")
public class ModRecipes {

    /**
     * Strings in a pattern's key map are ore dictionary names, so any item registered under them
     * matches, not just one fixed item.
     */
    private static final String PLANK_WOOD = "plankWood";
    private static final String STICK_WOOD = "stickWood";

    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
        IForgeRegistry<IRecipe> r = event.getRegistry();
        // Reading this field loads RegisterMod, whose static initialisers build the block instance
        // used as an ingredient in nearly every recipe below.
        Block cb = RegisterMod.BLOCK_SOLID;

        // Eight sticks around one plank give five base blocks.
        add(r, "carpenters_block", new ItemStack(cb, 5),
                "XXX", "XYX", "XXX", 'X', STICK_WOOD, 'Y', PLANK_WOOD);

        add(r, "carpenters_hammer", new ItemStack(ItemRegister.ITEM_CARPENTERS_HUMMER, 1),
                "XX ", " YX", " Y ", 'X', "ingotIron", 'Y', cb);

        add(r, "carpenters_chisel", new ItemStack(ItemRegister.ITEM_CARPENTERS_CHISEL, 1),
                "X", "Y", 'X', "ingotIron", 'Y', cb);

        add(r, "carpenters_barrier", new ItemStack(RegisterMod.BLOCK_BARRIER, 4),
                " Y ", "XYX", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_button", new ItemStack(RegisterMod.BLOCK_BUTTON, 1),
                "X", 'X', cb);

        add(r, "carpenters_collapsible", new ItemStack(RegisterMod.BLOCK_COLLAPSIBLE, 9),
                "XXX", "XXX", "XXX", 'X', cb);

        add(r, "carpenters_garage_door", new ItemStack(RegisterMod.BLOCK_GARAGE_DOOR_MASTER, 8),
                "XXX", "X X", "XXX", 'X', cb);

        add(r, "carpenters_gate", new ItemStack(RegisterMod.BLOCK_CARPENTERS_GATE, 1),
                "XYX", "XYX", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_hatch", new ItemStack(RegisterMod.BLOCK_HATCH, 1),
                "XXX", "XXX", 'X', cb);

        add(r, "carpenters_ladder", new ItemStack(RegisterMod.BLOCK_LADDER, 4),
                "X X", "XXX", "X X", 'X', cb);

        add(r, "carpenters_lever", new ItemStack(RegisterMod.BLOCK_LEVER, 1),
                "X", "Y", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_plate", new ItemStack(RegisterMod.BLOCK_PLATE, 1),
                "XX", 'X', cb);

        add(r, "carpenters_safe", new ItemStack(RegisterMod.BLOCK_SAFE, 1),
                "XXX", "XYX", "XZX", 'X', cb, 'Y', Blocks.field_150339_S, 'Z', Items.field_151137_ax);

        add(r, "carpenters_stairs", new ItemStack(RegisterMod.BLOCK_CARPENTER_STAIRS, 4),
                "  X", " XX", "XXX", 'X', cb);

        // Rows shorter than three cells let a pattern sit anywhere it fits in the grid; here three
        // base blocks in a row give six slabs.
        add(r, "carpenters_slab", new ItemStack(RegisterMod.BLOCK_SLAB, 6),
                "XXX", 'X', cb);

        // A shaped recipe matches on grid contents, so each of the five slopes has a grid of its
        // own: sticks along the slope, base blocks under it.
        add(r, "carpenters_wedge_slope", new ItemStack(RegisterMod.BLOCK_WEDGE_SLOPE, 6),
                "  X", " XY", "XYY", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_oblique_interior_slope", new ItemStack(RegisterMod.BLOCK_OBLIQUE_INTERIOR_SLOPE, 6),
                "  X", " YY", "XYY", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_oblique_exterior_slope", new ItemStack(RegisterMod.BLOCK_OBLIQUE_EXTERIOR_SLOPE, 6),
                "  X", " XY", "XXY", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_prism_slope", new ItemStack(RegisterMod.BLOCK_PRISM_SLOPE, 6),
                " X ", "XYX", "YYY", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_prism_wedge_slope", new ItemStack(RegisterMod.BLOCK_PRISM_WEDGE_SLOPE, 6),
                " X ", "XYY", "YYY", 'X', STICK_WOOD, 'Y', cb);

        add(r, "carpenters_door", new ItemStack(RegisterMod.BLOCK_DOOR, 1),
                "XX", "XX", "XX", 'X', cb);

    }

    /**
     * Each name becomes the recipe's registry path under the telsadex domain and must be
     * unique, or registration of the duplicate fails.
     */
    private static void add(IForgeRegistry<IRecipe> r, String name, ItemStack output, Object... recipe) {
        // The null first argument leaves the recipe without a group, so the recipe book does not
        // group it with others.
        ShapedOreRecipe shaped = new ShapedOreRecipe(null, output, recipe);
        shaped.setRegistryName(new ResourceLocation("telsadex", name));
        r.register(shaped);
    }
}
