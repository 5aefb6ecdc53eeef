// Stand-in for the host class net.minecraftforge.fml.common.FMLCommonHandler (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

/** The stand-in runs as a physical client (with an integrated server world). */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /**
     * Fixed CLIENT, unlike Forge.
     */
    public Side getSide() { return Side.CLIENT; }

    public static FMLCommonHandler instance() { return INSTANCE; }
}
