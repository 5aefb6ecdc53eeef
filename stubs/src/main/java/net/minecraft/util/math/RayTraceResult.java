// Stand-in for the host class net.minecraft.util.math.RayTraceResult (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** What a ray hit: nothing, a block side (with its position) or an entity, and where. */
public class RayTraceResult {
    public RayTraceResult.Type field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3d field_72307_f;
    private final BlockPos field_178783_e;

    public RayTraceResult(RayTraceResult.Type type, Vec3d hit, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type;
        this.field_72307_f = hit;
        this.field_178784_b = side;
        this.field_178783_e = pos;
    }

    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hit, side, pos); }
    public RayTraceResult(Vec3d hit, EnumFacing side) { this(Type.BLOCK, hit, side, BlockPos.field_177992_a); }

    public BlockPos func_178782_a() { return field_178783_e; }

    public String toString() {
        // Unlike the real class, this string has no entity part.
        return "HitResult{type=" + field_72313_a + ", blockpos=" + field_178783_e + ", f=" + field_178784_b + ", pos=" + field_72307_f + "}";
    }

    public static enum Type {
        MISS, BLOCK, ENTITY;
    }
}
