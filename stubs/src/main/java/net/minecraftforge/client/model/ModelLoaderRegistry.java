// Stand-in for the host class net.minecraftforge.client.model.ModelLoaderRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.OBJLoader;

public class ModelLoaderRegistry {
    /** Loads assets/<domain>/models/<path> with the loader that accepts it (here: OBJ for its added domains). */
    public static IModel getModel(ResourceLocation location) throws Exception {
        if (OBJLoader.INSTANCE.accepts(location)) return OBJLoader.INSTANCE.loadModel(location);
        throw new IllegalArgumentException("no model loader accepts " + location);
    }
}
