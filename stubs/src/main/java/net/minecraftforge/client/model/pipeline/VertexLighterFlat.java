// Stand-in for the host class net.minecraftforge.client.model.pipeline.VertexLighterFlat (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.pipeline;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Lights a block's quads and passes them to the parent. Plain here: the colour of a tinted quad is
 * multiplied by the block colour; light levels are not modelled.
 */
public class VertexLighterFlat extends QuadGatheringTransformer {
    protected final BlockColors colors;
    protected IBlockAccess world;
    protected IBlockState state;
    protected BlockPos pos;
    protected int tint = -1;
    protected boolean diffuse = true;

    public VertexLighterFlat(BlockColors colors) { this.colors = colors; }

    public void setWorld(IBlockAccess world) { this.world = world; }
    public void setState(IBlockState state) { this.state = state; }
    public void setBlockPos(BlockPos pos) { this.pos = pos; }
    /**
     * Empty in this stub; Forge's lighter reads the light and neighbour data around the set
     * position here, and its lighting then uses that data.
     */
    public void updateBlockInfo() {}
    public void resetBlockInfo() {}

    public void setQuadTint(int tint) { this.tint = tint; }
    public void setQuadOrientation(EnumFacing orientation) { parent.setQuadOrientation(orientation); }
    public void setApplyDiffuseLighting(boolean diffuse) { this.diffuse = diffuse; }
    public void setTexture(TextureAtlasSprite texture) { parent.setTexture(texture); }

    @Override
    protected void processQuad() {
        int color = tint == -1 ? -1 : colors.func_186724_a(state, world, pos, tint);
        float[] mul = {(color >> 16 & 0xFF) / 255F, (color >> 8 & 0xFF) / 255F, (color & 0xFF) / 255F, 1};
        parent.setQuadTint(tint);
        // The diffuse flag is only passed on here; Forge's flat lighter also darkens each vertex
        // colour by the face normal when it is set.
        parent.setApplyDiffuseLighting(diffuse);
        for (int v = 0; v < 4; v++) {
            for (int e = 0; e < parent.getVertexFormat().func_177345_h(); e++) {
                int src = LightUtil.find(format, parent.getVertexFormat().func_177348_c(e));
                float[] data = src < 0 ? new float[4] : quadData[src][v].clone();
                if (src >= 0 && format.func_177348_c(src).func_177375_c() == VertexFormatElement.EnumUsage.COLOR) {
                    for (int i = 0; i < 4; i++) data[i] *= mul[i];
                }
                parent.put(e, data);
            }
        }
    }
}
