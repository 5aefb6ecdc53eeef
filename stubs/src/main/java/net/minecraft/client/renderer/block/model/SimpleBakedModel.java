// Stand-in for the host class net.minecraft.client.renderer.block.model.SimpleBakedModel (Minecraft 1.12.2 / Forge 14.23 / Mixin), host side: a model holding fixed quads.
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

/** General quads (side null) plus quads per culling face; ambient occlusion and 3D in the GUI. */
public class SimpleBakedModel implements IBakedModel {
    private final List<BakedQuad> general;
    private final Map<EnumFacing, List<BakedQuad>> faces;
    private final TextureAtlasSprite particle;

    public SimpleBakedModel(List<BakedQuad> general, Map<EnumFacing, List<BakedQuad>> faces, TextureAtlasSprite particle) {
        this.general = general;
        this.faces = faces;
        this.particle = particle;
    }

    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
        return side == null ? general : faces.getOrDefault(side, Collections.emptyList());
    }

    /**
     * Both flags fixed true here; the game's model returns values given when built.
     */
    public boolean func_177555_b() { return true; }
    public boolean func_177556_c() { return true; }
    public boolean func_188618_c() { return false; }
    public TextureAtlasSprite func_177554_e() { return particle; }
    public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
}
