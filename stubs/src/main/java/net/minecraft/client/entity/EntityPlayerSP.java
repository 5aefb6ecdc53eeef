// Stand-in for the host class net.minecraft.client.entity.EntityPlayerSP (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.entity;

import net.minecraft.world.World;

/** The client's own player. */
public class EntityPlayerSP extends net.minecraft.entity.player.EntityPlayer {
    public EntityPlayerSP(World world) {
        super(world);
    }

    /**
     * Always false here; the game checks the player's game mode.
     */
    public boolean func_175149_v() { return false; }
}
