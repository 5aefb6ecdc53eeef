// Stand-in for the host class net.minecraft.util.math.BlockPos (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    protected BlockPos() {
    }
    public BlockPos(int p0, int p1, int p2) {
    }
    public static final BlockPos field_177992_a = null;
    public BlockPos func_177963_a(double p0, double p1, double p2) { return null; }
    public BlockPos func_177968_d() { return null; }
    public BlockPos func_177972_a(EnumFacing p0) { return null; }
    public BlockPos func_177974_f() { return null; }
    public BlockPos func_177976_e() { return null; }
    public BlockPos func_177977_b() { return null; }
    public BlockPos func_177978_c() { return null; }
    public BlockPos func_177979_c(int p0) { return null; }
    public BlockPos func_177981_b(int p0) { return null; }
    public BlockPos func_177984_a() { return null; }
}
