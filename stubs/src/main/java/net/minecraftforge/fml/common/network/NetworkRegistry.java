// Stand-in for the host class net.minecraftforge.fml.common.network.NetworkRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.network;


public enum NetworkRegistry {
    INSTANCE;
    public void registerGuiHandler(Object p0, IGuiHandler p1) {}
}
