// Stand-in for the host class net.minecraft.util.math.AxisAlignedBB (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** An immutable box given by its min and max corners. */
public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c;
    public final double field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos a, BlockPos b) {
        this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p());
    }

    public AxisAlignedBB(BlockPos p) {
        this(p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), p.func_177958_n() + 1, p.func_177956_o() + 1, p.func_177952_p() + 1);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186670_a(BlockPos p) { return func_72317_d(p.func_177958_n(), p.func_177956_o(), p.func_177952_p()); }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double d) { return func_72314_b(d, d, d); }

    /** True when the interiors overlap (touching faces do not count). */
    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e
                && field_72337_e > o.field_72338_b && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    /** The first point where the segment from a to b meets a face of the box, with that face's side; null when it misses. */
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
        double[] lo = {field_72340_a, field_72338_b, field_72339_c}, hi = {field_72336_d, field_72337_e, field_72334_f};
        double[] s = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - s[0], b.field_72448_b - s[1], b.field_72449_c - s[2]};
        RayTraceResult best = null;
        double bestT = 2;
        for (EnumFacing f : EnumFacing.values()) {
            int ax = f.func_176740_k().ordinal();
            if (d[ax] * d[ax] < 1.0E-7D) continue;
            double plane = (f.func_176743_c() == EnumFacing.AxisDirection.POSITIVE ? hi : lo)[ax], t = (plane - s[ax]) / d[ax];
            // A tie, as at an edge or corner, keeps the face tried first in the order down, up,
            // north, south, west, east; Minecraft tries west and east first, so such a hit can
            // report another side there.
            if (t < 0 || t > 1 || t >= bestT) continue;
            double[] p = {s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t};
            p[ax] = plane;
            boolean in = true;
            for (int i = 0; i < 3; i++) in &= i == ax || p[i] >= lo[i] && p[i] <= hi[i];
            if (in) {
                bestT = t;
                best = new RayTraceResult(new Vec3d(p[0], p[1], p[2]), f);
            }
        }
        return best;
    }

    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
