// Stand-in for the host class net.minecraft.block.material.Material (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.material;

/** What a block is made of: whether it is solid and whether placing a block may replace it. */
public class Material {
    public static final Material field_151579_a = new Material(false, true);  // AIR
    public static final Material field_151577_b = new Material(true, false);  // GRASS
    public static final Material field_151576_e = new Material(true, false);  // ROCK
    public static final Material field_151573_f = new Material(true, false);  // IRON
    public static final Material field_151575_d = new Material(true, false);  // WOOD
    public static final Material field_151594_q = new Material(false, false); // CIRCUITS
    public static final Material field_175972_I = new Material(true, false);  // BARRIER
    private final boolean solid, replaceable;

    /**
     * Unlike vanilla: no map colour, flammability, light blocking or tool requirement.
     */
    public Material(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() { return solid; }
    public boolean func_76222_j() { return replaceable; }
}
