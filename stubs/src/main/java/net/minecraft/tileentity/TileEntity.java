// Stand-in for the host class net.minecraft.tileentity.TileEntity (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    public TileEntity() {
    }
    protected World field_145850_b;
    protected BlockPos field_174879_c;
    public int func_145832_p() { return 0; }
    public void func_145839_a(NBTTagCompound p0) {}
    public BlockPos func_174877_v() { return null; }
    public NBTTagCompound func_189515_b(NBTTagCompound p0) { return null; }
    public NBTTagCompound func_189517_E_() { return null; }
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public void func_70296_d() {}
    public AxisAlignedBB getRenderBoundingBox() { return null; }
    public void onDataPacket(NetworkManager p0, SPacketUpdateTileEntity p1) {}
    public void onLoad() {}
    public NBTTagCompound serializeNBT() { return null; }
    public boolean shouldRefresh(World p0, BlockPos p1, IBlockState p2, IBlockState p3) { return false; }
}
