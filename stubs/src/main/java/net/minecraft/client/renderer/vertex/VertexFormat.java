// Stand-in for the host class net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.vertex;

import java.util.List;

public class VertexFormat {
    protected VertexFormat() {
    }
    public List<VertexFormatElement> func_177343_g() { return null; }
    public int func_177345_h() { return 0; }
    public VertexFormatElement func_177348_c(int p0) { return null; }
    public int func_181719_f() { return 0; }
    public int func_181720_d(int p0) { return 0; }
}
