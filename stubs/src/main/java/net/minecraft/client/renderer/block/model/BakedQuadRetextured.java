// Stand-in for the host class net.minecraft.client.renderer.block.model.BakedQuadRetextured (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/** A copy of a quad drawn with another sprite: each UV keeps its place within the icon. */
public class BakedQuadRetextured extends BakedQuad {
    public BakedQuadRetextured(BakedQuad quad, TextureAtlasSprite texture) {
        super(quad.func_178209_a().clone(), quad.func_178211_c(), facing(quad), texture, quad.shouldApplyDiffuseLighting(), quad.getFormat());
        TextureAtlasSprite old = quad.func_187508_a();
        int stride = format.func_181719_f(), uv = format.func_177344_b(0) / 4;
        for (int v = 0; v < 4 && uv >= 0; v++) {
            int i = v * stride + uv;
            field_178215_a[i] = Float.floatToRawIntBits(texture.func_94214_a(old.func_188537_a(Float.intBitsToFloat(field_178215_a[i]))));
            field_178215_a[i + 1] = Float.floatToRawIntBits(texture.func_94207_b(old.func_188536_b(Float.intBitsToFloat(field_178215_a[i + 1]))));
        }
    }

    /** The face the quad's geometric normal (first three corners) points to. */
    private static EnumFacing facing(BakedQuad quad) {
        int[] d = quad.func_178209_a();
        int s = quad.getFormat().func_181719_f();
        float[] a = new float[9];
        for (int i = 0; i < 9; i++) a[i] = Float.intBitsToFloat(d[(i / 3) * s + i % 3]);
        float ux = a[3] - a[0], uy = a[4] - a[1], uz = a[5] - a[2], vx = a[6] - a[0], vy = a[7] - a[1], vz = a[8] - a[2];
        return EnumFacing.func_176737_a(uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx);
    }
}
