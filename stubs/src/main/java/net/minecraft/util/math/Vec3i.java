// Stand-in for the host class net.minecraft.util.math.Vec3i (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.math;


public class Vec3i implements Comparable<Vec3i> {
    public int compareTo(Vec3i o) { return 0; }
    protected Vec3i() {
    }
    public int func_177952_p() { return 0; }
    public int func_177956_o() { return 0; }
    public int func_177958_n() { return 0; }
}
