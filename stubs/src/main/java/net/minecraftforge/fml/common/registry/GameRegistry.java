// Stand-in for the host class net.minecraftforge.fml.common.registry.GameRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> TILE_ENTITY_KEYS = new HashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation key) {
        if (TILE_ENTITIES.containsKey(key)) throw new IllegalArgumentException("Duplicate tile entity id " + key);
        TILE_ENTITIES.put(key, type);
        TILE_ENTITY_KEYS.put(type, key);
    }

    /** Host: the tile entity class saved under the id, or null. */

    /** Host: the id a tile entity class is saved under (TileEntity.getKey), or null. */
    public static ResourceLocation getTileEntityKey(Class<? extends TileEntity> type) { return TILE_ENTITY_KEYS.get(type); }
}
