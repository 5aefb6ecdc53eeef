// Stand-in for the host class net.minecraft.util.math.Vec3d (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;


public class Vec3d {
    protected Vec3d() {
    }
    public final double field_72448_b = 0.0D;
    public final double field_72449_c = 0.0D;
    public final double field_72450_a = 0.0D;
    public Vec3d func_72441_c(double p0, double p1, double p2) { return null; }
}
