// Stand-in for the host class net.minecraft.client.renderer.block.model.ItemOverrideList (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.block.model;

public class ItemOverrideList {
    /** NONE: no overrides. */
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();
}
