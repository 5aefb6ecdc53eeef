// Stand-in for the host class net.minecraftforge.fml.common.registry.GameRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.registry;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    protected GameRegistry() {
    }
    public static void registerTileEntity(Class<? extends TileEntity> p0, ResourceLocation p1) {}
}
