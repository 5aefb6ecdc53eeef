// Stand-in for the host class net.minecraftforge.oredict.ShapedOreRecipe (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** Holds the grid as given: pattern rows, then pairs of a key character and an ingredient (item, block, stack or ore name). */
public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    public final String[] pattern;
    public final Map<Character, Object> keys = new HashMap<>();
    private final ItemStack output;

    public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
        this.output = result;
        List<String> rows = new ArrayList<>();
        // Reads loose row strings only; Forge also takes a String[] or mirror flag.
        int i = 0;
        while (i < recipe.length && recipe[i] instanceof String) rows.add((String) recipe[i++]);
        for (; i + 1 < recipe.length; i += 2) keys.put((Character) recipe[i], recipe[i + 1]);
        pattern = rows.toArray(new String[0]);
        for (String row : pattern)
            for (char c : row.toCharArray())
                if (c != ' ' && !keys.containsKey(c)) throw new IllegalArgumentException("No ingredient for '" + c + "' in " + rows);
    }

    /** getRecipeOutput */
    public ItemStack func_77571_b() { return output; }
}
