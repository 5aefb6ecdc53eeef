/*
 * Builds the quad list for a hatch block by picking an inner model from an integer-keyed map,
 * using the model id carried by an extended state and falling back to id 1. No rotation is applied
 * here. Quads bearing one of two placeholder names go to TextureUtils.addCoverQuads with the model
 * and mode decoded from the state's texture string, and the rest are copied through. Item
 * rendering returns model 1's quads untouched, and handlePerspective gives a fixed transform for
 * each camera view.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockHatch;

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

public class HatchBakedModel implements IBakedModel {

    /**
     * Inner models by model id; id 1 is the fallback, the item model and the particle source. With
     * it absent, item rendering and unknown ids both yield an empty list.
     */
    private final Map<Integer, IBakedModel> models;
    /**
     * Placeholder sprite looked up once at construction; it becomes the particle sprite only when
     * model 1 is missing.
     */
    private final TextureAtlasSprite targetSprite;

    public HatchBakedModel(Map<Integer, IBakedModel> models) {
        this.models = models;
        this.targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        List<BakedQuad> processedQuads = new ArrayList<>();
        
        // With no state, the item path copies model 1's quads as they are, without the coating
        // that the placed block can get.
        if (state == null) {
            // Item rendering
            IBakedModel inventoryModel = models.get(1);
            if (inventoryModel != null) {
                for (BakedQuad quad : inventoryModel.func_188616_a(null, side, rand)) {
                    processedQuads.add(quad);
                }
            }
            return processedQuads;
        }

        // Safe state extraction - default to model 1 and NO texture path unless specified
        int modelId = 1;
        String texturePath = null;
        
        // A plain state without extended properties always renders model 1 with texturePath left
        // null.
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            Integer id = ext.getValue(BlockHatch.MODEL_ID);
            if (id != null) {
                modelId = id;
            }
            
            // Any exception while reading the texture property leaves texturePath null instead of
            // ending the call.
            try {
                texturePath = ext.getValue(BlockHatch.TEXTURE_PATH);
            } catch (Exception e) {
                texturePath = null;
            }
        }

        // Lookup with fallback to model 1
        IBakedModel modelToRender = models.get(modelId);
        // Example: an id of 7 with no entry in the map renders model 1, and only when model 1 is
        // also absent is the empty list returned.
        if (modelToRender == null) {
            modelToRender = models.get(1);
            if (modelToRender == null) return processedQuads;
        }

        // Both values are decoded once per call from the same string and are then reused for every
        // quad in the loop.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);

        // Get the baked model quads and potentially re-texture/coat them
        for (BakedQuad quad : modelToRender.func_188616_a(state, side, rand)) {
             // Apply re-texturing if it's the "solid" placeholder
             if (sourceModel != null && (quad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || 
                                quad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                 // A quad matches when the name read from its sprite equals either placeholder.
                 // addCoverQuads then appends the coat quads in its place, and continue keeps the
                 // placeholder out.
                 TextureUtils.addCoverQuads(processedQuads, quad, sourceModel, mode, true);
                 continue;
             }
             
             // When no source model was resolved, every quad reaches this line unchanged.
             processedQuads.add(quad);
        }
        
        return processedQuads;
    }

    @Override
    public boolean func_177555_b() {
        return true;
    }

    @Override
    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        IBakedModel m = models.get(1);
        // Returns model 1's sprite, or the placeholder sprite read at construction if model 1 is
        // missing.
        return m != null ? m.func_177554_e() : targetSprite;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        // Views outside the switch keep the identity transform. The ground view only scales to
        // 0.25 with no rotation, while the third-person views also shift y by 0.15 and z by -0.15.
        TRSRTransformation transform = TRSRTransformation.identity();

        switch (cameraTransformType) {
            case GUI:
                transform = new TRSRTransformation(new Vector3f(0f, 0f, 0f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(30f, 225f, 0f)), new Vector3f(0.625f, 0.625f, 0.625f), null);
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0f, 0f, 0f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(0f, 45f, 0f)), new Vector3f(0.4f, 0.4f, 0.4f), null);
                break;
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0f, 0.15f, -0.15f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(75f, 45f, 0f)), new Vector3f(0.375f, 0.375f, 0.375f), null);
                break;
            case GROUND:
                transform = new TRSRTransformation(new Vector3f(0f, 0f, 0f), null, new Vector3f(0.25f, 0.25f, 0.25f), null);
                break;
            case FIXED:
                transform = new TRSRTransformation(new Vector3f(0f, 0f, 0f), null, new Vector3f(0.5f, 0.5f, 0.5f), null);
                break;
            default:
                break;
        }
        // Returning this means the same quads serve every view, and only the matrix differs.
        return Pair.of(this, transform.getMatrix());
    }
}
