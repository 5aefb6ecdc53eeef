// Stand-in for the host class net.minecraft.network.NetworkManager (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.network;

/** A connection; there is no network here, so packets arrive with none. */
public class NetworkManager {
    protected NetworkManager() {
    }
}
