// Stand-in for the host class net.minecraft.client.renderer.block.model.IBakedModel (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.block.model;

import java.util.List;
import javax.vecmath.Matrix4f;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import org.apache.commons.lang3.tuple.Pair;

public interface IBakedModel {
    /** getQuads: side null = the quads not culled by any face. */
    List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand);
    boolean func_177555_b();
    boolean func_177556_c();
    boolean func_188618_c();
    TextureAtlasSprite func_177554_e();
    ItemOverrideList func_188617_f();
    /**
     * No transform here; Forge's default applies camera transforms.
     */
    default Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) { return Pair.of(this, null); }
}
