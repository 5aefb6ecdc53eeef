// Stand-in for the host class net.minecraft.world.World (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.world;

import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public abstract class World implements IBlockAccess {
    protected World() {
    }
    public final boolean field_72995_K = false;
    public RayTraceResult func_147447_a(Vec3d p0, Vec3d p1, boolean p2, boolean p3, boolean p4) { return null; }
    public boolean func_175623_d(BlockPos p0) { return false; }
    public TileEntity func_175625_s(BlockPos p0) { return null; }
    public boolean func_175640_z(BlockPos p0) { return false; }
    public boolean func_175656_a(BlockPos p0, IBlockState p1) { return false; }
    public void func_175684_a(BlockPos p0, Block p1, int p2) {}
    public void func_175685_c(BlockPos p0, Block p1, boolean p2) {}
    public boolean func_175698_g(BlockPos p0) { return false; }
    public void func_175704_b(BlockPos p0, BlockPos p1) {}
    public IBlockState func_180495_p(BlockPos p0) { return null; }
    public void func_180498_a(EntityPlayer p0, int p1, BlockPos p2, int p3) {}
    public boolean func_180500_c(EnumSkyBlock p0, BlockPos p1) { return false; }
    public boolean func_180501_a(BlockPos p0, IBlockState p1, int p2) { return false; }
    public void func_184133_a(EntityPlayer p0, BlockPos p1, SoundEvent p2, SoundCategory p3, float p4, float p5) {}
    public void func_184138_a(BlockPos p0, IBlockState p1, IBlockState p2, int p3) {}
    public List<Entity> func_72839_b(Entity p0, AxisAlignedBB p1) { return null; }
}
