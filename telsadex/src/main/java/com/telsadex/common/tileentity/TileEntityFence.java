package com.telsadex.common.tileentity;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.tileentity.sync.TileEntitySync;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Fence cover TileEntity.
 */
public class TileEntityFence extends TileEntitySync implements ICoverSource {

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
        // The state that supplies the fence cover color, taken from the stamp fields below.
        return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        // The parent writes its data first; the cover fields are added to the same tag.
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74768_a("getBarrierModel", barrierModel);
        compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
        // Unlike the other covers, a null registry is not replaced here before writing.
        compound.func_74778_a("sourceBlock", sourceBlockRegistry);
        compound.func_74768_a("sourceMeta", sourceBlockMeta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Clamped into 1..3; a missing key reads as 0 and becomes 1.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        // Read as stored with no range check; a missing key gives 0.
        barrierModel = compound.func_74762_e("getBarrierModel");
        isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        sourceBlockMeta = compound.func_74762_e("sourceMeta");

        // Client side only: re-render this block so the loaded model and color show at once.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }
}
