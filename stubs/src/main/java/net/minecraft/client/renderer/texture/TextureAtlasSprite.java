// Stand-in for the host class net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.texture;

/** A named 16x16 icon occupying one cell of the block atlas, given by its U and V range. */
public class TextureAtlasSprite {
    private final String iconName;
    private final float minU, maxU, minV, maxV;

    public TextureAtlasSprite(String iconName, float minU, float maxU, float minV, float maxV) {
        this.iconName = iconName;
        this.minU = minU;
        this.maxU = maxU;
        this.minV = minV;
        this.maxV = maxV;
    }

    public String func_94215_i() { return iconName; }
    /** U at d sixteenths across the icon. */
    public float func_94214_a(double d) { return (float) (minU + (maxU - minU) * d / 16.0D); }
    public float func_94207_b(double d) { return (float) (minV + (maxV - minV) * d / 16.0D); }
    /** Sixteenths across the icon of an atlas U (inverse of func_94214_a). */
    public float func_188537_a(float u) { return (u - minU) / (maxU - minU) * 16.0F; }
    public float func_188536_b(float v) { return (v - minV) / (maxV - minV) * 16.0F; }
    public String toString() { return "TextureAtlasSprite{name='" + iconName + "', u=" + minU + "-" + maxU + ", v=" + minV + "-" + maxV + "}"; }
}
