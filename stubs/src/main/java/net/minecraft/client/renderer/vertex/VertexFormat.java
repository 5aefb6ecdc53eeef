// Stand-in for the host class net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.vertex;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of elements packed one after another; offsets in bytes. */
public class VertexFormat {
    private final List<VertexFormatElement> elements = new ArrayList<>();
    private final List<Integer> offsets = new ArrayList<>();
    private int size;

    public VertexFormat() {
    }

    public VertexFormat func_181721_a(VertexFormatElement element) {
        // A second position element is added here; the game ignores it with a warning.
        elements.add(element);
        offsets.add(size);
        size += element.func_177368_f();
        return this;
    }

    public List<VertexFormatElement> func_177343_g() { return elements; }
    public int func_177345_h() { return elements.size(); }
    public VertexFormatElement func_177348_c(int i) { return elements.get(i); }
    /** Bytes per vertex. */
    public int func_177338_f() { return size; }
    /** Ints per vertex. */
    public int func_181719_f() { return size / 4; }
    /** Byte offset of element i. */
    public int func_181720_d(int i) { return offsets.get(i); }

    /** Byte offset of the UV element with that index, or -1. */
    public int func_177344_b(int id) {
        for (int i = 0; i < elements.size(); i++) {
            VertexFormatElement e = elements.get(i);
            if (e.func_177375_c() == VertexFormatElement.EnumUsage.UV && e.func_177369_e() == id) return offsets.get(i);
        }
        return -1;
    }
}
