// Stand-in for the host class net.minecraftforge.client.model.ModelLoader (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import org.apache.commons.lang3.tuple.Pair;

public class ModelLoader {
    /** The item models set for each item and meta. */
    public static final Map<Pair<Item, Integer>, ModelResourceLocation> customModels = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation location) {
        customModels.put(Pair.of(item, meta), location);
    }
}
