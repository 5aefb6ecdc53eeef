// Stand-in for the host class net.minecraftforge.client.model.ModelLoaderRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    protected ModelLoaderRegistry() {
    }
    public static IModel getModel(ResourceLocation p0) throws Exception { return null; }
}
