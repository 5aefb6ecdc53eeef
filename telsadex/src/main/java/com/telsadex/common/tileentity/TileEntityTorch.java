/*
 * Stores a custom-texture flag and a source block registry name and meta for a block, and passes
 * them to ICoverSource.resolveCover for the cover colour. Saving, the update packet and packet
 * reading all go through one write/read pair, and a read on the side where field_72995_K is true
 * is followed by func_175704_b on the block position.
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
 * TE for the Torch. Stores the source block and whether the custom texture
 * is set.
 */
public class TileEntityTorch extends TileEntitySync implements ICoverSource
{
    /**
     * Passed to resolveCover together with the source block fields.
     */
    public boolean isSetCustomTexture = false;

    public String sourceBlockRegistry = "";

    public int sourceBlockMeta = 0;

    @Override
    public IBlockState getCoverColorState()
    {
        return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
        // A null registry name is saved as an empty string.
        compound.func_74778_a("sourceBlock", sourceBlockRegistry != null ? sourceBlockRegistry : "");
        compound.func_74768_a("sourceMeta", sourceBlockMeta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // Clamps the stored value into 1–3, so 0 becomes 1 and 4 becomes 3.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        sourceBlockMeta = compound.func_74762_e("sourceMeta");

        if (field_145850_b != null && field_145850_b.field_72995_K)
        {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        // A packet is applied through the same read as a save, so it sets the same fields.
        func_145839_a(pkt.func_148857_g());
    }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
    {
        // The tile is kept while the block stays the same and replaced only when the block
        // changes.
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
