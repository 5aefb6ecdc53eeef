// Stand-in for the host class net.minecraftforge.client.model.pipeline.QuadGatheringTransformer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;

/** Gathers four vertices (in its vertex format), then hands the quad to processQuad and on to its parent. */
public abstract class QuadGatheringTransformer implements IVertexConsumer {
    protected IVertexConsumer parent;
    /**
     * Fixed here; Forge sets it through setVertexFormat.
     */
    protected VertexFormat format = DefaultVertexFormats.field_176599_b;
    protected float[][][] quadData = new float[format.func_177345_h()][4][4];
    private int vertices;

    public void setParent(IVertexConsumer parent) { this.parent = parent; }

    public VertexFormat getVertexFormat() { return format; }

    public void put(int element, float... data) {
        System.arraycopy(data, 0, quadData[element][vertices], 0, Math.min(4, data.length));
        if (element == format.func_177345_h() - 1 && ++vertices == 4) {
            vertices = 0;
            processQuad();
        }
    }

    protected abstract void processQuad();
}
