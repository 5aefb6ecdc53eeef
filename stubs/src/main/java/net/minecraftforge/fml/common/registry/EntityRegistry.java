// Stand-in for the host class net.minecraftforge.fml.common.registry.EntityRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    private static final Map<ResourceLocation, Class<? extends Entity>> ENTITIES = new HashMap<>();

    /** Records the entity class under its name; tracking and networking are not simulated. */
    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> entity, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (ENTITIES.putIfAbsent(name, entity) != null) throw new IllegalArgumentException("Duplicate entity " + name);
    }

    /** Host: the entity class registered under the name, or null. */
}
