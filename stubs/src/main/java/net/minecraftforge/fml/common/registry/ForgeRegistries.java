// Stand-in for the host class net.minecraftforge.fml.common.registry.ForgeRegistries (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    protected ForgeRegistries() {
    }
    public static final IForgeRegistry<Block> BLOCKS = null;
    public static final IForgeRegistry<Item> ITEMS = null;
}
