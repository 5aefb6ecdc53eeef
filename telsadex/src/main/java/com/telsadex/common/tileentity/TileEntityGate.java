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
 * Gate cover TileEntity. Extends {@link TileEntitySync} and holds the per-cover
 * material/color source.
 */
public class TileEntityGate extends TileEntitySync implements ICoverSource {

    /**
     * Render model selector.
     */
    public int barrierModel = 1;

    /**
     * True when the player has applied a custom color to this cover.
     */
    public boolean isSetCustomTexture = false;

    /**
     * Registry name of the source block that provides the stamped color (empty when
     * no custom color has been stamped).
     */
    public String sourceBlockRegistry = "";

    /**
     * Metadata of the source block at the time of stamping.
     */
    public int sourceBlockMeta = 0;

    @Override
    public IBlockState getCoverColorState() {
        // The state that supplies the gate cover color, taken from the stamp fields below.
        return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // The parent writes its data first; the gate fields share the same tag.
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74768_a("getBarrierModel", barrierModel);
        compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
        // A null registry is written as an empty string so the key always holds a string.
        compound.func_74778_a("sourceBlock", sourceBlockRegistry != null ? sourceBlockRegistry : "");
        compound.func_74768_a("sourceMeta", sourceBlockMeta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Clamped into 1..3; a missing key reads as 0 and becomes 1.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        // Loaded without a range check, unlike textureMode; a missing key gives 0.
        barrierModel = compound.func_74762_e("getBarrierModel");
        isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        sourceBlockMeta = compound.func_74762_e("sourceMeta");

        // Client side only: marks this block for re-render after a load or sync packet.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The update packet carries the full saved tag, so a client receives the model and color
        // fields too.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Packet contents go through the normal load path, so clamping and the client re-render
        // apply to it too.
        func_145839_a(pkt.func_148857_g());
    }

    /**
     * Replace the tile entity only when the block itself changes.
     */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Changes of state within the same block keep this tile entity and its stamped data.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public NBTTagCompound serializeNBT() {
        // Same tag as a normal save.
        NBTTagCompound tag = new NBTTagCompound();
        func_189515_b(tag);
        return tag;
    }
}
