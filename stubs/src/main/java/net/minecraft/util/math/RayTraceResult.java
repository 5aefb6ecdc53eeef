// Stand-in for the host class net.minecraft.util.math.RayTraceResult (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;


public class RayTraceResult {
    protected RayTraceResult() {
    }
    public Vec3d field_72307_f;
    public RayTraceResult.Type field_72313_a;
    public BlockPos func_178782_a() { return null; }
    public static enum Type {
        BLOCK;
    }
}
