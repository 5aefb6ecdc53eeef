// Stand-in for the host class net.minecraft.client.renderer.vertex.VertexFormatElement (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.vertex;


public class VertexFormatElement {
    protected VertexFormatElement() {
    }
    public final int func_177369_e() { return 0; }
    public final VertexFormatElement.EnumUsage func_177375_c() { return null; }
    public static enum EnumUsage {
        COLOR, NORMAL, POSITION, UV;
    }
}
