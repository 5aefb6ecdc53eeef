// Stand-in for the host class net.minecraft.item.crafting.IRecipe (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item.crafting;

import net.minecraftforge.registries.IForgeRegistryEntry;

/** A crafting recipe, registered in ForgeRegistries.RECIPES. */
public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
}
