// Stand-in for the host class net.minecraft.init.Items (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla items here (besides the blocks' ItemBlocks), registered under "minecraft" in ForgeRegistries.ITEMS. */
public class Items {
    /** AIR: the item of empty stacks and of blocks without an item; not an ItemBlock. */
    public static final Item field_190931_a = register("air");
    /**
     * Plain Item here; the game's places redstone wire.
     */
    public static final Item field_151137_ax = register("redstone");

    private static Item register(String name) {
        Item item = new Item().func_77655_b(name).setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
