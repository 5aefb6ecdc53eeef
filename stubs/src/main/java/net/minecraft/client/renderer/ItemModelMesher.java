// Stand-in for the host class net.minecraft.client.renderer.ItemModelMesher (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ItemModelMesher {
    protected ItemModelMesher() {
    }
    public void func_178086_a(Item p0, int p1, ModelResourceLocation p2) {}
}
