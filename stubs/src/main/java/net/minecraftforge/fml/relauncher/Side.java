// Stand-in for the host class net.minecraftforge.fml.relauncher.Side (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    /**
     * Lacks isServer here.
     */
    public boolean isClient() { return this == CLIENT; }

}
