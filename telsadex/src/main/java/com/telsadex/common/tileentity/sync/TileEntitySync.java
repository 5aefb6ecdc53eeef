package com.telsadex.common.tileentity.sync;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileEntitySync extends TileEntity {

    /**
     * Texture-set slot of the cover, 1-3; the subclasses save it and clamp it on load.
     */
    public int textureMode = 1;

    /**
     * Creates the update packet from the block position, the block
     * metadata and the update tag.
     */
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The block position and metadata travel with the tag so the receiving side can find the
        // matching tile entity.
        return new SPacketUpdateTileEntity(field_174879_c, func_145832_p(), func_189517_E_());
    }

    /**
     * Used to handle the tile entity synchronization
     */
    @Override
    public NBTTagCompound func_189517_E_() {
        // Starts from an empty compound, so the update tag holds only what func_189515_b writes.
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Applies the received tag in place of the default packet handling.
        func_145839_a(pkt.func_148857_g());
    }

}
