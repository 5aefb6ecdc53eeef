/*
 * Keeps a plate cover's stamped color source and moves it between saved data and the network in
 * one compound format. The write method stores each field under a fixed key, and the update tag,
 * the update packet and serializeNBT all build a new compound through it. Loading and onDataPacket
 * both go through the read method, so a key renamed in one method must be renamed in the other.
 */
package com.telsadex.common.tileentity;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.tileentity.sync.TileEntitySync;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Plate cover TileEntity.
 *
 * <p>The persisted state is {@link #textureMode} +
 * {@link #isSetCustomTexture} / {@link #sourceBlockRegistry} /
 * {@link #sourceBlockMeta}.</p>
 */
public class TileEntityPlate extends TileEntitySync implements ICoverSource {

    /**
     * True when the player stamped a custom color onto the plate.
     */
    public boolean isSetCustomTexture = false;

    /**
     * Registry name of the source block providing the texture/dye (or empty).
     */
    public String sourceBlockRegistry = "";

    /**
     * Metadata of the source block at the time of stamping.
     */
    public int sourceBlockMeta = 0;

    @Override
    public IBlockState getCoverColorState() {
        // Hands the flag, registry name and metadata to the shared resolver, so the plate picks
        // its color the same way as the other covers.
        return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
        // A null registry name is written as an empty string, so the key is present in every
        // compound this method fills.
        compound.func_74778_a("sourceBlock", sourceBlockRegistry != null ? sourceBlockRegistry : "");
        compound.func_74768_a("sourceMeta", sourceBlockMeta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Clamps into 1..3: a stored 0 reads as 1 and a stored 4 reads as 3.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        sourceBlockMeta = compound.func_74762_e("sourceMeta");

        // The null check keeps a read made before a world is attached from throwing; the world
        // call then covers only the one-block range from this position to itself.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // Sends the same compound that saving writes, under type code 1; onDataPacket reads it
        // back through the same read method.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Compares the two block results by reference, so a state change that keeps the same block
        // keeps this tile entity and its stamped color.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        func_189515_b(tag);
        return tag;
    }
}
