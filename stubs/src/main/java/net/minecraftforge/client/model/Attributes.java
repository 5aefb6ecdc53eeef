// Stand-in for the host class net.minecraftforge.client.model.Attributes (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class Attributes {
    /** Position, colour, UV, normal, padding: 7 ints a vertex. */
    public static final VertexFormat DEFAULT_BAKED_FORMAT = new VertexFormat().func_181721_a(DefaultVertexFormats.field_181713_m)
            .func_181721_a(DefaultVertexFormats.field_181714_n).func_181721_a(DefaultVertexFormats.field_181715_o)
            .func_181721_a(DefaultVertexFormats.field_181717_q).func_181721_a(DefaultVertexFormats.field_181718_r);
}
