// Stand-in for the host class net.minecraft.entity.player.PlayerCapabilities (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.player;

/** What a player may do; here whether it is in creative mode. */
public class PlayerCapabilities {
    /** isCreativeMode */
    public boolean field_75098_d;
}
