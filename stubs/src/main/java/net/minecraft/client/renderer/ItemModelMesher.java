// Stand-in for the host class net.minecraft.client.renderer.ItemModelMesher (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import org.apache.commons.lang3.tuple.Pair;

public class ItemModelMesher {
    /** The model location registered for each item and meta. */
    public final Map<Pair<Item, Integer>, ModelResourceLocation> locations = new HashMap<>();

    /** register */
    public void func_178086_a(Item item, int meta, ModelResourceLocation location) {
        locations.put(Pair.of(item, meta), location);
    }
}
