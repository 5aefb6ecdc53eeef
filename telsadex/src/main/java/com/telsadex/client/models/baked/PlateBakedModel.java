/*
 * Renders the plate by choosing the "on" or "off" part model from the powered property and
 * shifting every quad half a block along X and Z. World rendering then hands quads that use a
 * placeholder sprite to TextureUtils.addCoverQuads whenever a model resolves from the state's
 * texture path. The shift matrix is built before the null-state check, so item and world rendering
 * both use it, but only world rendering reads the texture path. applyTransformation copies each
 * quad and moves its four vertex positions. handlePerspective gives fixed per-camera transforms
 * when the model is shown as an item.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockPlate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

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

public class PlateBakedModel implements IBakedModel {

    /**
     * Part models keyed by name. "on" and "off" are read, and "off" serves as the fallback, the
     * item model and the particle source.
     */
    private final Map<String, IBakedModel> models;
    private final TextureAtlasSprite targetSprite;

    public PlateBakedModel(Map<String, IBakedModel> models) {
        this.models = models;
        this.targetSprite = Minecraft.func_71410_x().func_147117_R()
                .func_110572_b("telsadex:blocks/quartered_frame");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // A fresh list is returned on every call, including the empty early returns.
        List<BakedQuad> processedQuads = new ArrayList<>();

        // 1. Shift vertices by half a block on X and Z
        Matrix4f centerMatrix = new Matrix4f();
        centerMatrix.setIdentity();
        // A pure translation: (0, 0, 0) maps to (0.5, 0, 0.5) and (1, 0.0625, 1) to (1.5, 0.0625,
        // 1.5). Height never changes, and no rotation is involved.
        centerMatrix.setTranslation(new Vector3f(0.5f, 0.0f, 0.5f));

        // Item rendering applies the same shift to the "off" quads but skips retexturing. A
        // missing "off" entry yields an empty list.
        if (state == null) {
            // INVENTORY
            IBakedModel inventoryModel = models.get("off");
            if (inventoryModel != null) {
                for (BakedQuad quad : inventoryModel.func_188616_a(null, side, rand)) {
                    processedQuads.add(applyTransformation(quad, centerMatrix));
                }
            }
            return processedQuads;
        }

        // --- 2. GET STATE DATA ---
        boolean powered = state.func_177229_b(BlockPlate.POWERED);
        String texturePath = null;

        // Non-extended states, or an exception from the property read, leave the path null, and
        // that null is what reaches TextureUtils below.
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            try {
                texturePath = ext.getValue(BlockPlate.TEXTURE_PATH);
            } catch (Exception ex) {
                texturePath = null;
            }
        }

        // --- 3. SELECT MODEL ---
        IBakedModel modelToRender = models.get(powered ? "on" : "off");
        if (modelToRender == null) {
            modelToRender = models.get("off");
            if (modelToRender == null)
                return processedQuads;
        }

        // Resolved once per call for all quads. The requested side is then passed to the wrapped
        // model unchanged, and the shift that follows never turns a quad.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);

        // --- 4. PROCESS QUADS ---
        for (BakedQuad quad : modelToRender.func_188616_a(state, side, rand)) {

            // Always apply alignment shift to the quad first
            BakedQuad newQuad = applyTransformation(quad, centerMatrix);

            // Check if the texture needs replacing
            if (sourceModel != null) {
                // The shift has already been applied, so addCoverQuads receives the moved quad
                // together with the output list. Quads with other sprites, and all quads when no
                // source model resolved, are added shifted and otherwise unchanged.
                if (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") ||
                        newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame")) {
                    TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, true);
                } else {
                    processedQuads.add(newQuad);
                }
            } else {
                processedQuads.add(newQuad);
            }
        }

        return processedQuads;
    }

    /**
     * Applies the matrix to the position of each of the quad's four vertices.
     */
    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix) {
        // The source array is copied so the original quad keeps its positions. The stride is the
        // format's size in ints, and the first three ints of each of the four vertices are read as
        // x, y and z floats.
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);

        int stride = quad.getFormat().func_181719_f();

        for (int i = 0; i < 4; i++) {
            int offset = i * stride;
            float x = Float.intBitsToFloat(newData[offset]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);

            // w = 1 lets the translation column of the matrix apply.
            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);

            newData[offset] = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }

        // Face, tint, sprite, diffuse flag and format are copied unchanged, and the face direction
        // stays valid because the matrix here only translates.
        return new BakedQuad(newData, quad.func_178211_c(), quad.func_178210_d(), quad.func_187508_a(),
                quad.shouldApplyDiffuseLighting(), quad.getFormat());
    }

    /**
     * Ambient occlusion and 3D item rendering are enabled, and no built-in renderer is used.
     */
    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }

    /**
     * Particle sprite of the "off" model, or null when it is absent.
     */
    @Override
    public TextureAtlasSprite func_177554_e() {
        IBakedModel m = models.get("off");
        return m != null ? m.func_177554_e() : null;
    }

    /**
     * No item overrides, so the held item always uses this model.
     */
    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    /**
     * Per-view item matrices match those of the lever model. GROUND and FIXED only scale, and NONE
     * or any unlisted view keeps the identity.
     */
    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        TRSRTransformation transform = TRSRTransformation.identity();

        switch (cameraTransformType) {
            case GUI:
                transform = new TRSRTransformation(
                        new Vector3f(0.0f, 0.0f, 0.0f),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, 225, 0)),
                        new Vector3f(0.625f, 0.625f, 0.625f),
                        null);
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(
                        new Vector3f(0.0f, 0.0f, 0.0f),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(0, 45, 0)),
                        new Vector3f(0.4f, 0.4f, 0.4f),
                        null);
                break;
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(
                        new Vector3f(0.0f, 0.15f, -0.15f),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(75, 45, 0)),
                        new Vector3f(0.375f, 0.375f, 0.375f),
                        null);
                break;
            case GROUND:
                transform = new TRSRTransformation(
                        new Vector3f(0.0f, 0.0f, 0.0f),
                        null,
                        new Vector3f(0.25f, 0.25f, 0.25f),
                        null);
                break;
            case FIXED:
                transform = new TRSRTransformation(
                        new Vector3f(0.0f, 0.0f, 0.0f),
                        null,
                        new Vector3f(0.5f, 0.5f, 0.5f),
                        null);
                break;
            case NONE:
            default:
                break;
        }

        return Pair.of(this, transform.getMatrix());
    }
}
