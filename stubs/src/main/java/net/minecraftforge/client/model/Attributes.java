// Stand-in for the host class net.minecraftforge.client.model.Attributes (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class Attributes {
    protected Attributes() {
    }
    public static final VertexFormat DEFAULT_BAKED_FORMAT = null;
}
