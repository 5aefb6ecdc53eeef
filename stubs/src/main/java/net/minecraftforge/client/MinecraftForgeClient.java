// Stand-in for the host class net.minecraftforge.client.MinecraftForgeClient (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient {
    private static final ThreadLocal<BlockRenderLayer> renderLayer = new ThreadLocal<>();

    /** The layer being drawn on this thread, or null outside a layer pass. */
    public static BlockRenderLayer getRenderLayer() { return renderLayer.get(); }

    /** Host: start (or with null end) a layer pass. */
    public static void setRenderLayer(BlockRenderLayer layer) { renderLayer.set(layer); }
}
