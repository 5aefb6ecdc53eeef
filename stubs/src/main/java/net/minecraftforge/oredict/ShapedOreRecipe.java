// Stand-in for the host class net.minecraftforge.oredict.ShapedOreRecipe (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.oredict;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    protected ShapedOreRecipe() {
    }
    public ShapedOreRecipe(ResourceLocation p0, ItemStack p1, Object... p2) {
    }
}
