// Stand-in for the host class net.minecraft.client.renderer.BufferBuilder (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;

/** Collects packed vertex data in the BLOCK format; nothing is uploaded. */
public class BufferBuilder {
    /**
     * The format is fixed to BLOCK; the game sets it in begin.
     */
    private VertexFormat format = DefaultVertexFormats.field_176600_a;
    public final List<int[]> data = new ArrayList<>();
    private int vertexCount;

    public BufferBuilder(int size) {
    }

    public VertexFormat func_178973_g() { return format; }

    /** addVertexData */
    public void func_178981_a(int[] vertexData) {
        data.add(vertexData.clone());
        vertexCount += vertexData.length / format.func_181719_f();
    }

    public int func_178989_h() { return vertexCount; }
}
