// Stand-in for the host class net.minecraftforge.fml.common.FMLCommonHandler (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    protected FMLCommonHandler() {
    }
    public Side getSide() { return null; }
    public static FMLCommonHandler instance() { return null; }
}
