// Stand-in for the host class net.minecraft.client.entity.EntityPlayerSP (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.entity;


public class EntityPlayerSP extends net.minecraft.entity.player.EntityPlayer {
    protected EntityPlayerSP() {
    }
}
