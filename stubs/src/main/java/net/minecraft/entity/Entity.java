// Stand-in for the host class net.minecraft.entity.Entity (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;

public abstract class Entity {
    protected Entity() {
    }
    public float field_70177_z;
    public void func_145747_a(ITextComponent p0) {}
    public boolean func_145773_az() { return false; }
    public EnumFacing func_174811_aO() { return null; }
    public Vec3d func_174824_e(float p0) { return null; }
    public double func_70092_e(double p0, double p1, double p2) { return 0.0D; }
    public boolean func_70093_af() { return false; }
    public Vec3d func_70676_i(float p0) { return null; }
}
