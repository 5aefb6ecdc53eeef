// Stand-in for the host class net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.vertex;


public class DefaultVertexFormats {
    protected DefaultVertexFormats() {
    }
    public static VertexFormat field_176599_b;
}
