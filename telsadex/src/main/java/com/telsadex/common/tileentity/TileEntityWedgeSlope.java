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
 * TileEntity for the wedge slope.
 *
 * Persists:
 * <ul>
 *   <li>{@link #modelId} — which of the 16 cycleable wedge/slope models is active.</li>
 *   <li>{@link #textureMode} — per-block texture-set slot (1–3).</li>
 *   <li>Custom-texture flag + source block — used for the cover color.</li>
 * </ul>
 */
@SuppressWarnings("NullableProblems")
public class TileEntityWedgeSlope extends TileEntitySync implements ICoverSource
{
    /** First and last valid {@link #modelId} values. */
    public static final int MIN_MODEL_ID = 1;
    /**
     * cycleModel and the load check both rely on this range.
     */
    public static final int MAX_MODEL_ID = 16;

    /** Active model id, between {@link #MIN_MODEL_ID} and {@link #MAX_MODEL_ID}. */
    public int modelId = MIN_MODEL_ID;

    /** Whether a custom texture is currently applied. */
    public boolean isSetCustomTexture = false;

    /** Source block whose surface texture is painted onto the block. */
    public String sourceBlockRegistry = "";

    /**
     * Meta of the source block, used with sourceBlockRegistry.
     */
    public int sourceBlockMeta = 0;

    @Override
    public IBlockState getCoverColorState()
    {
        return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta);
    }

    /** Advance {@link #modelId} to the next value, wrapping 16 → 1. */
    public void cycleModel()
    {
        // Out-of-range values, including 16, reset to 1, so a bad id fixes itself on the next
        // cycle.
        if (modelId >= MIN_MODEL_ID && modelId < MAX_MODEL_ID) modelId++;
        else modelId = MIN_MODEL_ID;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74768_a("modelId", modelId);
        compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
        compound.func_74778_a("sourceBlock", sourceBlockRegistry != null ? sourceBlockRegistry : "");
        compound.func_74768_a("sourceMeta", sourceBlockMeta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        int storedId = compound.func_74762_e("modelId");
        // A missing tag (0) or an out-of-range stored id falls back to the first model.
        modelId = (storedId >= MIN_MODEL_ID && storedId <= MAX_MODEL_ID) ? storedId : MIN_MODEL_ID;
        isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        sourceBlockMeta = compound.func_74762_e("sourceMeta");

        // Client side only: re-render so a changed model or cover shows.
        if (field_145850_b != null && field_145850_b.field_72995_K)
        {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public NBTTagCompound serializeNBT()
    {
        NBTTagCompound tag = new NBTTagCompound();
        func_189515_b(tag);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        // Carries the full save data, so modelId reaches clients.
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
        func_145839_a(pkt.func_148857_g());
    }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
    {
        // Refresh only when the block identity actually changes.
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
