/*
 * Ties a phantom block to a door at another position and takes its cover colour from that door's
 * upper-half cover fields. mainBlockPos starts at the world origin and is set through
 * setMainBlockPos; it is saved as MainX, MainY and MainZ and restored on read.
 */
package com.telsadex.common.tileentity.door;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.tileentity.sync.TileEntitySync;

public class TileEntityPhantomDeco extends TileEntitySync implements ICoverSource {
    private net.minecraft.util.math.BlockPos mainBlockPos = net.minecraft.util.math.BlockPos.field_177992_a;

    @Override
    public net.minecraft.block.state.IBlockState getCoverColorState() {
        // Returns null with no world, or when the tile at mainBlockPos is not a door, for example
        // when the position was never set and no door stands at the origin.
        if (field_145850_b == null) return null;
        net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(mainBlockPos);
        if (te instanceof TileEntityDoor) {
            TileEntityDoor door = (TileEntityDoor) te;
            return ICoverSource.resolveCover(door.isSetCustomTextureTop, door.sourceBlockRegistryTop, door.sourceBlockMetaTop);
        }
        return null;
    }

    public void setMainBlockPos(net.minecraft.util.math.BlockPos pos) {
        this.mainBlockPos = pos;
    }

    public net.minecraft.util.math.BlockPos getMainBlockPos() {
        return mainBlockPos;
    }

    @Override
    public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("MainX", mainBlockPos.func_177958_n());
        compound.func_74768_a("MainY", mainBlockPos.func_177956_o());
        compound.func_74768_a("MainZ", mainBlockPos.func_177952_p());
        return compound;
    }

    @Override
    public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
        int x = compound.func_74762_e("MainX");
        int y = compound.func_74762_e("MainY");
        int z = compound.func_74762_e("MainZ");
        // A compound without these keys gives 0,0,0, the same as the field's starting value.
        mainBlockPos = new net.minecraft.util.math.BlockPos(x, y, z);
    }
}
