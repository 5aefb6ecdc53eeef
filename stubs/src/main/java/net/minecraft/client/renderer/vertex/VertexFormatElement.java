// Stand-in for the host class net.minecraft.client.renderer.vertex.VertexFormatElement (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.vertex;

/** One attribute of a vertex: count components of a type, used as usage number index. */
public class VertexFormatElement {
    private final int index, count;
    private final EnumType type;
    private final EnumUsage usage;

    public VertexFormatElement(int index, EnumType type, EnumUsage usage, int count) {
        this.index = index;
        this.type = type;
        // Usage kept as given; the game forces a non-UV usage with nonzero index to UV.
        this.usage = usage;
        this.count = count;
    }

    public final EnumType func_177367_b() { return type; }
    public final EnumUsage func_177375_c() { return usage; }
    public final int func_177370_d() { return count; }
    public final int func_177369_e() { return index; }
    /** Size in bytes. */
    public final int func_177368_f() { return type.func_177395_a() * count; }
    public String toString() { return count + "," + usage + "," + type; }

    public static enum EnumUsage {
        POSITION, NORMAL, COLOR, UV, PADDING, GENERIC;
    }

    public static enum EnumType {
        FLOAT(4), UBYTE(1), BYTE(1), USHORT(2), SHORT(2), UINT(4), INT(4);
        private final int size;
        EnumType(int size) { this.size = size; }
        public int func_177395_a() { return size; }
    }
}
