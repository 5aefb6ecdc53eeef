// Stand-in for the host class net.minecraftforge.client.MinecraftForgeClient (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient {
    protected MinecraftForgeClient() {
    }
    public static BlockRenderLayer getRenderLayer() { return null; }
}
