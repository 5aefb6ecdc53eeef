// Stand-in for the host class net.minecraftforge.fml.common.network.IGuiHandler (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.network;


public interface IGuiHandler {
}
