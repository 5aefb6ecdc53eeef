// Stand-in for the host class net.minecraft.entity.Entity (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/** Something in a world at a position (feet centre), with a box of its width and height, yaw and pitch in degrees. */
public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    /** Yaw: 0 looks south, 90 west, 180 north, 270 east. */
    public float field_70177_z;
    /** Pitch: positive looks down. */
    public float field_70125_A;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    public float func_70047_e() { return field_70131_O * 0.85F; }
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    /** getLook: the unit vector of yaw and pitch. */
    public Vec3d func_70676_i(float partialTicks) {
        // partialTicks is ignored here; the game interpolates from the previous tick's rotation
        // below 1.
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public EnumFacing func_174811_aO() { return EnumFacing.func_176733_a(field_70177_z); }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
    /** doesEntityNotTriggerPressurePlate */
    public boolean func_145773_az() { return false; }
    public void func_145747_a(ITextComponent text) {}
}
