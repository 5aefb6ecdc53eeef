// Stand-in for the host class net.minecraft.util.EnumFacing (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

import com.google.common.base.Predicate;
import java.util.Arrays;
import java.util.Iterator;
import net.minecraft.util.math.Vec3i;

/** The six directions in index order; horizontal index S=0, W=1, N=2, E=3. */
public enum EnumFacing implements IStringSerializable {
    DOWN(1, -1, Axis.Y, 0, -1, 0), UP(0, -1, Axis.Y, 0, 1, 0), NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1), WEST(5, 1, Axis.X, -1, 0, 0), EAST(4, 3, Axis.X, 1, 0, 0);

    public static final EnumFacing[] field_176754_o = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, horizontal;
    private final Axis axis;
    private final Vec3i dir;

    EnumFacing(int opposite, int horizontal, Axis axis, int x, int y, int z) {
        this.opposite = opposite;
        this.horizontal = horizontal;
        this.axis = axis;
        this.dir = new Vec3i(x, y, z);
    }

    public int func_176745_a() { return ordinal(); }
    public int func_176736_b() { return horizontal; }
    public Axis func_176740_k() { return axis; }
    public AxisDirection func_176743_c() { return dir.func_177958_n() + dir.func_177956_o() + dir.func_177952_p() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public EnumFacing func_176734_d() { return values()[opposite]; }
    public int func_82601_c() { return dir.func_177958_n(); }
    public int func_96559_d() { return dir.func_177956_o(); }
    public int func_82599_e() { return dir.func_177952_p(); }
    public String func_176610_l() { return name().toLowerCase(); }
    public String toString() { return func_176610_l(); }

    /** rotateY: N -> E -> S -> W -> N. */
    public EnumFacing func_176746_e() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return field_176754_o[(horizontal + 1) & 3];
    }

    /** rotateYCCW: N -> W -> S -> E -> N. */
    public EnumFacing func_176735_f() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return field_176754_o[(horizontal + 3) & 3];
    }

    public static EnumFacing func_82600_a(int index) { return values()[Math.abs(index % 6)]; }
    public static EnumFacing func_176731_b(int index) { return field_176754_o[Math.abs(index % 4)]; }
    public static EnumFacing func_176733_a(double yaw) { return func_176731_b((int) Math.floor(yaw / 90.0D + 0.5D) & 3); }

    /** The facing whose direction is closest to the vector. */
    public static EnumFacing func_176737_a(float x, float y, float z) {
        EnumFacing best = NORTH;
        // Starting below every value makes a zero vector give DOWN here, the first facing tried;
        // Minecraft starts from Float.MIN_VALUE, so there a zero vector gives NORTH.
        float max = Float.NEGATIVE_INFINITY;
        for (EnumFacing f : values()) {
            float d = x * f.func_82601_c() + y * f.func_96559_d() + z * f.func_82599_e();
            if (d > max) { max = d; best = f; }
        }
        return best;
    }

    public static enum Axis implements Predicate<EnumFacing>, IStringSerializable {
        X, Y, Z;
        public boolean func_176722_c() { return this != Y; }
        public boolean func_176720_b() { return this == Y; }
        public String func_176610_l() { return name().toLowerCase(); }
        public boolean apply(EnumFacing f) { return f != null && f.func_176740_k() == this; }
    }

    public static enum AxisDirection {
        POSITIVE, NEGATIVE;
    }

    public static enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing> {
        HORIZONTAL, VERTICAL;
        public EnumFacing[] func_179516_a() { return this == HORIZONTAL ? new EnumFacing[] {NORTH, EAST, SOUTH, WEST} : new EnumFacing[] {UP, DOWN}; }
        public boolean apply(EnumFacing f) { return f != null && f.func_176740_k().func_176720_b() == (this == VERTICAL); }
        public Iterator<EnumFacing> iterator() { return Arrays.asList(func_179516_a()).iterator(); }
    }
}
