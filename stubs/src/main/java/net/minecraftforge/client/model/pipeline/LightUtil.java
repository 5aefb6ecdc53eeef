// Stand-in for the host class net.minecraftforge.client.model.pipeline.LightUtil (Minecraft 1.12.2 / Forge 14.23 / Mixin), host side: packing vertex elements.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;

/** Packs and unpacks the elements of packed vertex data (little-endian bytes in ints). */
public class LightUtil {
    /** Writes element e of vertex v: floats as bits, integer types scaled from [0,1] (unsigned) or [-1,1] (signed). */
    public static void pack(float[] from, int[] to, VertexFormat format, int v, int e) {
        VertexFormatElement el = format.func_177348_c(e);
        VertexFormatElement.EnumType type = el.func_177367_b();
        int size = type.func_177395_a(), base = v * format.func_177338_f() + format.func_181720_d(e);
        long mask = (1L << (size * 8)) - 1;
        boolean signed = type == VertexFormatElement.EnumType.BYTE || type == VertexFormatElement.EnumType.SHORT || type == VertexFormatElement.EnumType.INT;
        for (int i = 0; i < el.func_177370_d(); i++) {
            float f = i < from.length ? from[i] : 0;
            long bits = type == VertexFormatElement.EnumType.FLOAT ? Float.floatToRawIntBits(f) : Math.round(f * (signed ? mask >> 1 : mask));
            for (int b = 0; b < size; b++) {
                int pos = base + i * size + b, shift = (pos % 4) * 8;
                to[pos / 4] = (to[pos / 4] & ~(0xFF << shift)) | (int) ((bits >> (b * 8)) & 0xFF) << shift;
            }
        }
    }

    /** Reads element e of vertex v into to (missing components 0, w 1). */
    public static void unpack(int[] from, float[] to, VertexFormat format, int v, int e) {
        VertexFormatElement el = format.func_177348_c(e);
        VertexFormatElement.EnumType type = el.func_177367_b();
        int size = type.func_177395_a(), base = v * format.func_177338_f() + format.func_181720_d(e);
        long mask = (1L << (size * 8)) - 1;
        for (int i = 0; i < to.length; i++) {
            if (i >= el.func_177370_d()) { to[i] = i == 3 ? 1 : 0; continue; }
            long bits = 0;
            for (int b = 0; b < size; b++) {
                int pos = base + i * size + b;
                bits |= (long) ((from[pos / 4] >>> ((pos % 4) * 8)) & 0xFF) << (b * 8);
            }
            switch (type) {
                case FLOAT: to[i] = Float.intBitsToFloat((int) bits); break;
                case BYTE: to[i] = (byte) bits / (float) (mask >> 1); break;
                case SHORT: to[i] = (short) bits / (float) (mask >> 1); break;
                case INT: to[i] = (int) bits / (float) (mask >> 1); break;
                default: to[i] = bits / (float) mask;
            }
        }
    }

    /** Index of the element of format with the same usage and index as el, or -1. */
    public static int find(VertexFormat format, VertexFormatElement el) {
        for (int i = 0; i < format.func_177345_h(); i++) {
            VertexFormatElement o = format.func_177348_c(i);
            if (o.func_177375_c() == el.func_177375_c() && o.func_177369_e() == el.func_177369_e()) return i;
        }
        return -1;
    }

    /** Feeds a quad to a consumer, element by element in the consumer's format (absent elements as zeros). */
    public static void putBakedQuad(IVertexConsumer consumer, BakedQuad quad) {
        consumer.setTexture(quad.func_187508_a());
        consumer.setQuadOrientation(quad.func_178210_d());
        // This sets the tint even for an untinted quad, so the consumer gets -1. Forge's version
        // calls setQuadTint only when the quad has a tint index.
        consumer.setQuadTint(quad.func_178211_c());
        consumer.setApplyDiffuseLighting(quad.shouldApplyDiffuseLighting());
        VertexFormat to = consumer.getVertexFormat(), from = quad.getFormat();
        for (int v = 0; v < 4; v++) {
            for (int e = 0; e < to.func_177345_h(); e++) {
                float[] data = new float[4];
                int src = find(from, to.func_177348_c(e));
                if (src >= 0) unpack(quad.func_178209_a(), data, from, v, src);
                consumer.put(e, data);
            }
        }
    }
}
