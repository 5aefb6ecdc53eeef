// Stand-in for the host class net.minecraft.network.play.server.SPacketUpdateTileEntity (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    protected SPacketUpdateTileEntity() {
    }
    public SPacketUpdateTileEntity(BlockPos p0, int p1, NBTTagCompound p2) {
    }
    public NBTTagCompound func_148857_g() { return null; }
}
