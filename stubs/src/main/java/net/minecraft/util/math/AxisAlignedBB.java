// Stand-in for the host class net.minecraft.util.math.AxisAlignedBB (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;


public class AxisAlignedBB {
    protected AxisAlignedBB() {
    }
    public AxisAlignedBB(BlockPos p0, BlockPos p1) {
    }
    public AxisAlignedBB(double p0, double p1, double p2, double p3, double p4, double p5) {
    }
    public final double field_72334_f = 0.0D;
    public final double field_72336_d = 0.0D;
    public final double field_72337_e = 0.0D;
    public final double field_72338_b = 0.0D;
    public final double field_72339_c = 0.0D;
    public final double field_72340_a = 0.0D;
    public AxisAlignedBB func_186662_g(double p0) { return null; }
    public AxisAlignedBB func_186670_a(BlockPos p0) { return null; }
}
