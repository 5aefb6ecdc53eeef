/*
 * Renders a lever by choosing the "on" or "off" part model from the powered property and rotating
 * its quads about the block center to match the lever's placement. When the state carries a
 * texture path and TextureUtils resolves a model from it, quads that use either placeholder sprite
 * are handed to TextureUtils.addCoverQuads. The quad method builds one placement matrix per call,
 * and applyTransformation copies each quad and moves its four vertex positions by that matrix.
 * With no state, the "off" quads are returned unchanged. handlePerspective gives fixed per-camera
 * transforms when the model is shown as an item.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockLever;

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

public class LeverBakedModel implements IBakedModel {

    /**
     * Part models keyed by name. Only "on" and "off" are read, and "off" also serves as the
     * fallback, the item model and the particle source.
     */
    private final Map<String, IBakedModel> models;
    private final TextureAtlasSprite targetSprite;

    public LeverBakedModel(Map<String, IBakedModel> models) {
        this.models = models;
        this.targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    /**
     * Builds a fresh list on every call. The model is picked first, then the texture path is read
     * and the placement matrix built. Each quad is rotated before the sprite check, so
     * addCoverQuads always receives the rotated quad.
     */
    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        List<BakedQuad> processedQuads = new ArrayList<>();

        // A null state means item rendering. Only the "off" quads are used, with no rotation and
        // no cover retexturing, and a missing "off" entry gives an empty list.
        if (state == null) {
            IBakedModel inventoryModel = models.get("off");
            if (inventoryModel != null) {
                processedQuads.addAll(inventoryModel.func_188616_a(null, side, rand));
            }
            return processedQuads;
        }

        boolean powered = state.func_177229_b(BlockLever.POWERED);
        net.minecraft.block.BlockLever.EnumOrientation orientation = state.func_177229_b(BlockLever.FACING);
        String texturePath = null;

        // The texture path exists only on extended states. A plain state, or any exception while
        // reading the property, leaves it null.
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            try {
                texturePath = ext.getValue(BlockLever.TEXTURE_PATH);
            } catch (Exception ex) {
                texturePath = null;
            }
        }

        // A missing "on" entry falls back to "off", and with neither present nothing is drawn.
        IBakedModel modelToRender = models.get(powered ? "on" : "off");
        if (modelToRender == null) {
            modelToRender = models.get("off");
            if (modelToRender == null) return processedQuads;
        }

        // Manually rotate vertices based on facing
        int rotationX = 0;
        int rotationY = 0;

        // Angles are in degrees for each placement. UP_Z is the only case with both angles zero,
        // which keeps the identity matrix and skips vertex rewriting below. Any orientation not
        // listed, NORTH included, takes the default.
        switch(orientation) {
            case DOWN_Z: rotationX = 180; rotationY = 180; break;
            case DOWN_X: rotationX = 180; rotationY = 90;  break;
            case UP_Z:   rotationX = 0;   rotationY = 0;   break; 
            case UP_X:   rotationX = 0;   rotationY = 270; break;
            case EAST:   rotationX = 90;  rotationY = 90;  break;
            case WEST:   rotationX = 90;  rotationY = 270; break;
            case SOUTH:  rotationX = 90;  rotationY = 0;   break;
            default:     rotationX = 90;  rotationY = 180; break; // NORTH
        }

        Matrix4f transformMatrix = new Matrix4f();
        transformMatrix.setIdentity();

        // Composes T(+0.5) × Ry × Rx × T(-0.5), so a vertex is moved to put the block center at
        // the origin, turned about X, then about Y, then moved back. For EAST (90, 90), the top
        // center (0.5, 1, 0.5) becomes (0, 0.5, 0), then (0, 0, 0.5) after X, then (0.5, 0, 0)
        // after Y, and finally (1, 0.5, 0.5), the center of the east face.
        if (rotationX != 0 || rotationY != 0) {
            Matrix4f mPlace = new Matrix4f();
            mPlace.setIdentity();
            mPlace.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));

            Matrix4f rotX = new Matrix4f();
            rotX.setIdentity();
            rotX.rotX((float) Math.toRadians(rotationX));

            Matrix4f rotY = new Matrix4f();
            rotY.setIdentity();
            rotY.rotY((float) Math.toRadians(rotationY));

            Matrix4f rot = new Matrix4f();
            rot.setIdentity();
            // mul(a, b) stores a × b, so rotX acts on the vector before rotY. Swapping the
            // operands would place the lever differently for the unequal angle pairs above.
            rot.mul(rotY, rotX);

            // mul(x) right-multiplies in place. The forward translation must stay leftmost and the
            // back translation rightmost for the rotation to pivot on the block center.
            mPlace.mul(rot);

            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
            
            mPlace.mul(back);
            transformMatrix.mul(mPlace);
        }

        // Resolved once per call and shared by every quad of the chosen model.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);

        // The side passed to the wrapped model comes from TextureUtils.sourceSide, which receives
        // both the requested side and the placement matrix. Which face list is fetched therefore
        // depends on the lever's orientation.
        for (BakedQuad quad : modelToRender.func_188616_a(state, TextureUtils.sourceSide(side, transformMatrix), rand)) {
            BakedQuad newQuad = quad;
            
            // Apply rotated transformation
            if (rotationX != 0 || rotationY != 0) {
                newQuad = applyTransformation(newQuad, transformMatrix);
            }

            // Check if texture needs replacing
            if (sourceModel != null && (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || 
                                        newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, true);
            } else {
                processedQuads.add(newQuad);
            }
        }

        return processedQuads;
    }

    /**
     * Returns a new quad and leaves the source quad's positions untouched, because its vertex
     * array is copied first. The stride is the format's size in ints, and the first three ints of
     * each of the four vertices are read as x, y and z floats. The face comes from
     * TextureUtils.transformFace with the same matrix, while tint, sprite, diffuse flag and format
     * are carried over.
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

            // w = 1 makes the matrix's translation part apply, which the pivot about the block
            // center relies on.
            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);

            newData[offset]     = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }

        return new BakedQuad(newData, quad.func_178211_c(), TextureUtils.transformFace(quad.func_178210_d(), matrix), quad.func_187508_a(), quad.shouldApplyDiffuseLighting(), quad.getFormat());
    }

    /**
     * Ambient occlusion and 3D item rendering are on, and drawing goes through the quads rather
     * than a built-in renderer.
     */
    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }

    /**
     * Particle texture comes from the "off" model, and is null when that entry is missing.
     */
    @Override
    public TextureAtlasSprite func_177554_e() {
        IBakedModel m = models.get("off");
        return m != null ? m.func_177554_e() : null;
    }

    /**
     * Uses the shared empty override list, so the held item never switches model.
     */
    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    /**
     * Returns this model with a fixed matrix for each view. GUI turns 30° about X and 225° about Y
     * at 0.625 scale, and first person turns 45° about Y at 0.4. Third person lifts by 0.15,
     * shifts -0.15 on Z and turns 75°/45° at 0.375. Ground and fixed only scale, to 0.25 and 0.5,
     * and NONE or any other view uses the identity.
     */
    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        TRSRTransformation transform = TRSRTransformation.identity();
        switch (cameraTransformType) {
            case GUI:
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, 225, 0)), new Vector3f(0.625f, 0.625f, 0.625f), null);
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(0, 45, 0)), new Vector3f(0.4f, 0.4f, 0.4f), null);
                break;
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.15f, -0.15f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(75, 45, 0)), new Vector3f(0.375f, 0.375f, 0.375f), null);
                break;
            case GROUND:
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), null, new Vector3f(0.25f, 0.25f, 0.25f), null);
                break;
            case FIXED:
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), null, new Vector3f(0.5f, 0.5f, 0.5f), null);
                break;
            case NONE: default: break;
        }
        return Pair.of(this, transform.getMatrix());
    }
}
