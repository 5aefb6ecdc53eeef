// Stand-in for the host class net.minecraft.network.play.server.SPacketUpdateTileEntity (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

/** A tile entity's update sent to clients: its position, a type number and its tag. */
public class SPacketUpdateTileEntity {
    private final NBTTagCompound tag;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag) {
        // Minecraft keeps pos and type; not here.
        this.tag = tag;
    }

    public NBTTagCompound func_148857_g() { return tag; }
}
