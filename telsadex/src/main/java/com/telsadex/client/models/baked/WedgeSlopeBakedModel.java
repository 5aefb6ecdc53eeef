/*
 * Draws a wedge-slope block by picking one of several numbered models and swapping its
 * placeholder-textured quads for cover quads built from an encoded texture. The block-state path
 * reads MODEL_ID and TEXTURE_PATH from the extended state. It then resolves the model through the
 * chain of requested id, defaultModelId, then id 1, and passes each quad either through unchanged
 * or to TextureUtils.addCoverQuads. The inventory path and func_177554_e use the same
 * default-then-1 fallback.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockWedgeSlope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Baked model for the wedge slope block.
 * Handles model selection via MODEL_ID IExtendedBlockState property with fallback.
 * When the TEXTURE_PATH extended state property resolves to a source model,
 * quads using the solid or quartered frame sprite are replaced by cover quads.
 */
public class WedgeSlopeBakedModel implements IBakedModel
{
    /**
     * Keyed by model id; any id may be absent, which is why every lookup falls back.
     */
    private final Map<Integer, IBakedModel> models;
    /**
     * Only returned by func_177554_e when neither the default model nor model 1 exists.
     */
    private final TextureAtlasSprite targetSprite;
    private final int defaultModelId;

    public WedgeSlopeBakedModel(Map<Integer, IBakedModel> models)
    {
        // The one-argument constructor makes model 1 the default.
        this(models, 1);
    }

    public WedgeSlopeBakedModel(Map<Integer, IBakedModel> models, int defaultModelId)
    {
        this.models = models;
        this.defaultModelId = defaultModelId;
        this.targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:blocks/quartered_frame");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand)
    {
        List<BakedQuad> processedQuads = new ArrayList<>();

        // Without a state, the default model's quads are copied unchanged; if neither the default
        // nor id 1 exists, the list is empty.
        if (state == null)
        {
            IBakedModel inventoryModel = models.get(defaultModelId);
            if (inventoryModel == null) inventoryModel = models.get(1);
            if (inventoryModel != null)
            {
                for (BakedQuad quad : inventoryModel.func_188616_a(null, side, rand))
                    processedQuads.add(quad);
            }
            return processedQuads;
        }

        // Starts at the default so a non-extended state or a null MODEL_ID still picks a model.
        int modelId = defaultModelId;
        String texturePath = null;

        if (state instanceof IExtendedBlockState)
        {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            Integer id = ext.getValue(BlockWedgeSlope.MODEL_ID);
            if (id != null)
                modelId = id;

            // An exception on TEXTURE_PATH is swallowed and leaves texturePath null.
            try
            {
                texturePath = ext.getValue(BlockWedgeSlope.TEXTURE_PATH);
            }
            catch (Exception ignored) {}
        }

        // For example, MODEL_ID 7 with no model 7 and default 1 falls back to models.get(1); if
        // that is also missing, the empty list is returned.
        IBakedModel modelToRender = models.get(modelId);
        if (modelToRender == null)
        {
            modelToRender = models.get(defaultModelId);
            if (modelToRender == null) modelToRender = models.get(1);
            if (modelToRender == null) return processedQuads;
        }

        // Decoded once per call and reused for every quad.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);

        for (BakedQuad quad : modelToRender.func_188616_a(state, side, rand))
        {
            // Quads on either the solid placeholder or the quartered frame sprite are replaced,
            // with the cover face taken from the quad's normal; all other quads keep their
            // texture.
            if (sourceModel != null && (quad.func_187508_a().func_94215_i().equals("telsadex:dor/solid")
                    || quad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame")))
            {
                EnumFacing coverFace = TextureUtils.faceFromNormal(quad);
                TextureUtils.addCoverQuads(processedQuads, quad, sourceModel, mode, false, coverFace);
            }
            else
            {
                processedQuads.add(quad);
            }
        }

        return processedQuads;
    }

    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }

    @Override
    public TextureAtlasSprite func_177554_e()
    {
        // Walks the same default-then-1 chain as the quad paths, ending at the frame sprite.
        IBakedModel m = models.get(defaultModelId);
        if (m == null) m = models.get(1);
        return m != null ? m.func_177554_e() : targetSprite;
    }

    @Override
    public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }

    /**
     * The GUI view turns -225 degrees about Y rather than 225 as in the other block models; the
     * other views match.
     */
    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        TRSRTransformation transform = TRSRTransformation.identity();

        switch (cameraTransformType)
        {
            case GUI:
                transform = new TRSRTransformation(new Vector3f(0, 0, 0),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, -225, 0)),
                        new Vector3f(0.625f, 0.625f, 0.625f), null);
                break;

            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0, 0, 0),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(0, 45, 0)),
                        new Vector3f(0.4f, 0.4f, 0.4f), null);
                break;

            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0, 0.15f, -0.15f),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(75, 45, 0)),
                        new Vector3f(0.375f, 0.375f, 0.375f), null);
                break;

            case GROUND:
                transform = new TRSRTransformation(new Vector3f(0, 0, 0), null,
                        new Vector3f(0.25f, 0.25f, 0.25f), null);
                break;

            case FIXED:
                transform = new TRSRTransformation(new Vector3f(0, 0, 0), null,
                        new Vector3f(0.5f, 0.5f, 0.5f), null);
                break;

            default:
        }

        return Pair.of(this, transform.getMatrix());
    }

}
