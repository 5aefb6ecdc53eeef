package com.telsadex.common.tileentity;

import com.telsadex.client.color.ICoverSource;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * TE for the solid block: one base cover and six per-side covers, each stored
 * as a source block registry name and meta.
 */
public class TileEntitySolid extends TileEntity implements ICoverSource
{
    /**
     * Texture-set slot, clamped to 1-3 on load.
     */
    public int textureMode = 1;

    /** Whether this block has a base layer. */
    public boolean hasBase = false;
    /** Source block registry name of the base layer. */
    public String baseRegistry = "";
    /**
     * Meta of the base source block, used with baseRegistry.
     */
    public int baseMeta = 0;

    /** Per-face flag indicating whether the side at that face is set. */
    public boolean[] hasSide = new boolean[6];
    /** Per-face source block registry name. */
    public String[] sideRegistry = new String[]{"", "", "", "", "", ""};
    /**
     * Meta for each face, indexed the same way as hasSide and sideRegistry.
     */
    public int[] sideMeta = new int[6];

    @Override
    public IBlockState getCoverColorState()
    {
        return ICoverSource.resolveCover(hasBase, baseRegistry, baseMeta);
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);

        // A missing or out-of-range value loads as 1 or 3.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        hasBase = compound.func_74767_n("hasBase");
        baseRegistry = compound.func_74779_i("baseReg");
        baseMeta = compound.func_74762_e("baseMeta");

        // Face i uses the keys with the suffix _i; the save below uses the same six suffixes.
        for (int i = 0; i < 6; i++)
        {
            hasSide[i] = compound.func_74767_n("hasSide_" + i);
            sideRegistry[i] = compound.func_74779_i("sideReg_" + i);
            sideMeta[i] = compound.func_74762_e("sideMeta_" + i);
        }

        // Client only: forces a re-render so the new covers show.
        if (field_145850_b != null && field_145850_b.field_72995_K)
        {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74757_a("hasBase", hasBase);
        compound.func_74778_a("baseReg", baseRegistry != null ? baseRegistry : "");
        compound.func_74768_a("baseMeta", baseMeta);

        for (int i = 0; i < 6; i++)
        {
            compound.func_74757_a("hasSide_" + i, hasSide[i]);
            // Null entries are written as "" so a load always gives back non-null names.
            compound.func_74778_a("sideReg_" + i, sideRegistry[i] != null ? sideRegistry[i] : "");
            compound.func_74768_a("sideMeta_" + i, sideMeta[i]);
        }

        return compound;
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
    {
        // Changes of state within the same block, such as a slab becoming double, keep the covers.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public NBTTagCompound serializeNBT()
    {
        NBTTagCompound tag = new NBTTagCompound();
        func_189515_b(tag);
        return tag;
    }

    public SPacketUpdateTileEntity func_189518_D_()
    {
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    public NBTTagCompound func_189517_E_()
    {
        return func_189515_b(new NBTTagCompound());
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        // The client applies the update through the normal load path.
        func_145839_a(pkt.func_148857_g());
    }
}
