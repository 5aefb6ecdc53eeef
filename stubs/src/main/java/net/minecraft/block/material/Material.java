// Stand-in for the host class net.minecraft.block.material.Material (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.material;


public class Material {
    protected Material() {
    }
    public static final Material field_151573_f = null;
    public static final Material field_151575_d = null;
    public static final Material field_151594_q = null;
    public static final Material field_175972_I = null;
}
