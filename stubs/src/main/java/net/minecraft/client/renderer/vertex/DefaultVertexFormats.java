// Stand-in for the host class net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.vertex;

import static net.minecraft.client.renderer.vertex.VertexFormatElement.EnumType.*;
import static net.minecraft.client.renderer.vertex.VertexFormatElement.EnumUsage.*;

public class DefaultVertexFormats {
    public static final VertexFormatElement field_181713_m = new VertexFormatElement(0, FLOAT, POSITION, 3);
    public static final VertexFormatElement field_181714_n = new VertexFormatElement(0, UBYTE, COLOR, 4);
    public static final VertexFormatElement field_181715_o = new VertexFormatElement(0, FLOAT, UV, 2);
    public static final VertexFormatElement field_181716_p = new VertexFormatElement(1, SHORT, UV, 2);
    public static final VertexFormatElement field_181717_q = new VertexFormatElement(0, BYTE, NORMAL, 3);
    public static final VertexFormatElement field_181718_r = new VertexFormatElement(0, BYTE, PADDING, 1);
    /** BLOCK: position, colour, texture UV, lightmap UV (28 bytes). */
    public static final VertexFormat field_176600_a = new VertexFormat().func_181721_a(field_181713_m).func_181721_a(field_181714_n)
            .func_181721_a(field_181715_o).func_181721_a(field_181716_p);
    /** ITEM: position, colour, texture UV, normal, padding (28 bytes). */
    public static final VertexFormat field_176599_b = new VertexFormat().func_181721_a(field_181713_m).func_181721_a(field_181714_n)
            .func_181721_a(field_181715_o).func_181721_a(field_181717_q).func_181721_a(field_181718_r);
}
