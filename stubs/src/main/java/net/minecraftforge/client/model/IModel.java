// Stand-in for the host class net.minecraftforge.client.model.IModel (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;
import java.util.function.Function;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

public interface IModel {
    default IBakedModel bake(IModelState p0, VertexFormat p1, Function<ResourceLocation,TextureAtlasSprite> p2) { return null; }
    default IModel process(ImmutableMap<String,String> p0) { return null; }
}
