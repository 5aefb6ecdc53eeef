// Stand-in for the host class net.minecraftforge.event.entity.player.PlayerEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerEvent extends net.minecraftforge.fml.common.eventhandler.Event {
    protected PlayerEvent() {
    }
    public EntityPlayer getEntityPlayer() { return null; }
}
