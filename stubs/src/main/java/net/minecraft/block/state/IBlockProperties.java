// Stand-in for the host class net.minecraft.block.state.IBlockProperties (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** Questions about a state, each answered by the state's block. */
public interface IBlockProperties {
    boolean func_185896_q();
    IBlockState func_185899_b(IBlockAccess world, BlockPos pos);
    IBlockState func_185907_a(Rotation rot);
    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);
    AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos);
    void func_185908_a(World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, Entity entity, boolean actual);
    RayTraceResult func_185910_a(World world, BlockPos pos, Vec3d start, Vec3d end);
    BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing side);
    boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side);
}
