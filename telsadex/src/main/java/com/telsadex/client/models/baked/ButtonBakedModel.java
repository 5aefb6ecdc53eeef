/*
 * Builds a button's quads from an "on"/"off" sub-model map. The POWERED property picks the
 * sub-model, falling back to "off" when "on" is missing. Every vertex is shifted half a block on x
 * and z and then rotated about the block centre, so the button sits on the face given by FACING.
 * Quads textured with a placeholder sprite are replaced by cover quads that TextureUtils builds
 * from a model decoded from the TEXTURE_PATH extended property. With a null state (item
 * rendering), only the centring shift is applied to the "off" model. handlePerspective supplies
 * per-view display transforms.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockButton;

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

public class ButtonBakedModel implements IBakedModel {

    private final Map<String, IBakedModel> models;
    private final TextureAtlasSprite targetSprite;

    public ButtonBakedModel(Map<String, IBakedModel> models) {
        this.models = models;
        // This lookup relies on "dor/solid" having been added to the atlas by ClientEventHandler's
        // texture-stitch listener.
        targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        List<BakedQuad> processedQuads = new ArrayList<>();
        Matrix4f centerMatrix = new Matrix4f();
        centerMatrix.setIdentity();
        // Moves each vertex half a block on x and z; for example, (0, 0, 0) becomes (0.5, 0, 0.5).
        centerMatrix.setTranslation(new Vector3f(0.5F, 0.0F, 0.5F));
        // A null state is item rendering: the "off" model is shifted but not rotated, and yields
        // nothing if that key is absent.
        if (state == null) {
            IBakedModel inventoryModel = models.get("off");
            if (inventoryModel != null) {
                for (BakedQuad quad : inventoryModel.func_188616_a(null, side, rand)) {
                    processedQuads.add(applyTransformation(quad, centerMatrix));
                }
            }
            return processedQuads;
        }
        boolean powered = state.func_177229_b(BlockButton.POWERED);
        EnumFacing facing = state.func_177229_b(BlockButton.FACING);
        String texturePath = null;
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            // Any exception while reading the property is handled by treating the path as null.
            try {
                texturePath = ext.getValue(BlockButton.TEXTURE_PATH);
            } catch (Exception ex) {
                texturePath = null;
            }
        }
        IBakedModel modelToRender = models.get(powered ? "on" : "off");
        if (modelToRender == null) {
            modelToRender = models.get("off");
            if (modelToRender == null) {
                return processedQuads;
            }
        }
        int rotationX = 0;
        int rotationY = 0;
        // UP matches no case, so both angles stay 0 and the model is unrotated.
        switch (facing) {
            case DOWN:
                rotationX = 180;
                break;
            case NORTH:
                rotationX = 90;
                rotationY = 180;
                break;
            case SOUTH:
                rotationX = 90;
                break;
            case EAST:
                rotationX = 90;
                rotationY = 90;
                break;
            case WEST:
                rotationX = 90;
                rotationY = 270;
                break;
        }
        // Rotate about the block center so the button sits on the face it is attached to
        Matrix4f rotateMatrix = new Matrix4f();
        rotateMatrix.setIdentity();
        rotateMatrix.setTranslation(new Vector3f(0.5F, 0.5F, 0.5F));
        Matrix4f rotX = new Matrix4f();
        rotX.setIdentity();
        rotX.rotX((float) Math.toRadians(rotationX));
        Matrix4f rotY = new Matrix4f();
        rotY.setIdentity();
        rotY.rotY((float) Math.toRadians(rotationY));
        Matrix4f rot = new Matrix4f();
        rot.setIdentity();
        // rot = rotY · rotX, so a vertex is rotated about X first and then about Y. NORTH
        // therefore tips 90° about X and then turns 180° about Y.
        rot.mul(rotY, rotX);
        rotateMatrix.mul(rot);
        Matrix4f back = new Matrix4f();
        back.setIdentity();
        back.setTranslation(new Vector3f(-0.5F, -0.5F, -0.5F));
        // rotateMatrix = T(+0.5) · rot · T(−0.5). For DOWN (X by 180°), the point (0.5, 0, 0.5)
        // moves to (0, −0.5, 0), rotates to (0, 0.5, 0), and returns as (0.5, 1, 0.5), so the base
        // ends up at the top.
        rotateMatrix.mul(back);
        Matrix4f transformMatrix = new Matrix4f();
        // The product applies the centring shift before the rotation. The zero-initialised matrix
        // is fully overwritten by mul.
        transformMatrix.mul(rotateMatrix, centerMatrix);
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);
        // The requested side is passed through TextureUtils.sourceSide with the same matrix before
        // the sub-model is asked for quads.
        for (BakedQuad quad : modelToRender.func_188616_a(state, TextureUtils.sourceSide(side, transformMatrix), rand)) {
            BakedQuad newQuad = applyTransformation(quad, transformMatrix);
            // Placeholder-textured quads take the cover block's texture
            if (sourceModel != null && (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, true);
            } else {
                processedQuads.add(newQuad);
            }
        }
        return processedQuads;
    }

    /**
     * Returns a new quad and leaves the source quad's vertex array untouched, because it
     * transforms a copy. Each of the four vertices starts at i × stride ints, and the code reads
     * its first three ints as the x, y and z float bits. Transforming with w = 1 applies the
     * matrix's translation as well as its rotation.
     */
    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix) {
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);
        int stride = quad.getFormat().func_181719_f();
        for (int i = 0; i < 4; i++) {
            int offset = i * stride;
            float x = Float.intBitsToFloat(newData[offset]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);
            Vector4f vec = new Vector4f(x, y, z, 1.0F);
            matrix.transform(vec);
            newData[offset] = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }
        // The face is recomputed with the same matrix; tint index, sprite, diffuse lighting and
        // format are copied from the source quad.
        return new BakedQuad(newData, quad.func_178211_c(), TextureUtils.transformFace(quad.func_178210_d(), matrix), quad.func_187508_a(), quad.shouldApplyDiffuseLighting(), quad.getFormat());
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

    /**
     * The particle sprite comes from the "off" model, or is null when that key is absent.
     */
    @Override
    public TextureAtlasSprite func_177554_e() {
        IBakedModel m = models.get("off");
        return m != null ? m.func_177554_e() : null;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        // Identity is the default for any transform type not listed below.
        TRSRTransformation transform = TRSRTransformation.identity();
        switch (cameraTransformType) {
            case GUI:
                // In the GUI, the model is lifted 0.2, rotated 30° on X and 225° on Y, and scaled
                // to 0.625.
                transform = new TRSRTransformation(new Vector3f(0.0F, 0.2F, 0.0F), TRSRTransformation.quatFromXYZDegrees(new Vector3f(30.0F, 225.0F, 0.0F)), new Vector3f(0.625F, 0.625F, 0.625F), null);
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0.0F, 0.0F, 0.0F), TRSRTransformation.quatFromXYZDegrees(new Vector3f(0.0F, 45.0F, 0.0F)), new Vector3f(0.4F, 0.4F, 0.4F), null);
                break;
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0.0F, 0.15F, -0.15F), TRSRTransformation.quatFromXYZDegrees(new Vector3f(75.0F, 45.0F, 0.0F)), new Vector3f(0.375F, 0.375F, 0.375F), null);
                break;
            case GROUND:
                transform = new TRSRTransformation(new Vector3f(0.0F, 0.0F, 0.0F), null, new Vector3f(0.25F, 0.25F, 0.25F), null);
                break;
            case FIXED:
                transform = new TRSRTransformation(new Vector3f(0.0F, 0.0F, 0.0F), null, new Vector3f(0.5F, 0.5F, 0.5F), null);
                break;
        }
        // Always returns this same model, paired with the chosen matrix.
        return Pair.of(this, transform.getMatrix());
    }
}
