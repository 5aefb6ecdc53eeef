// Stand-in for the host class net.minecraftforge.client.model.ModelLoader (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    protected ModelLoader() {
    }
    public static void setCustomModelResourceLocation(Item p0, int p1, ModelResourceLocation p2) {}
}
