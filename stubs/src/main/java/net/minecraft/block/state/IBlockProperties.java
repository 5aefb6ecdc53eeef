// Stand-in for the host class net.minecraft.block.state.IBlockProperties (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public interface IBlockProperties {
    boolean func_185896_q();
    IBlockState func_185899_b(IBlockAccess p0, BlockPos p1);
    IBlockState func_185907_a(Rotation p0);
    RayTraceResult func_185910_a(World p0, BlockPos p1, Vec3d p2, Vec3d p3);
    BlockFaceShape func_193401_d(IBlockAccess p0, BlockPos p1, EnumFacing p2);
    boolean isSideSolid(IBlockAccess p0, BlockPos p1, EnumFacing p2);
}
