// Stand-in for the host class net.minecraft.entity.player.PlayerCapabilities (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.player;


public class PlayerCapabilities {
    protected PlayerCapabilities() {
    }
    public boolean field_75098_d;
}
