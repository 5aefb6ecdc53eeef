// Stand-in for the host class net.minecraftforge.client.model.IModel (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;
import java.util.function.Function;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;

/** An unbaked model. */
public interface IModel {
    /** Bakes the model in the given pose into quads of the format, sprites resolved by textureGetter. */
    default IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
        throw new UnsupportedOperationException(getClass().getName() + " cannot bake");
    }

    /** A copy of the model with loader-specific custom data applied. */
    default IModel process(ImmutableMap<String, String> customData) { return this; }
}
