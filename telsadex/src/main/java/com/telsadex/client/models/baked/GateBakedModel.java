/*
 * Builds the quad list for a gate block from a map of inner models keyed by strings such as
 * "3_open" or "1_close". The key comes from the state's open flag and an optional model id carried
 * by an extended state. The chosen model's quads are turned about the block's vertical centre line
 * to match the facing. Any quad bearing one of two placeholder names is then handed to
 * TextureUtils.addCoverQuads, together with the model and mode decoded from the state's texture
 * string, and the others pass through as they are. Item rendering skips all state reads and draws
 * "1_close" with solidSprite, and handlePerspective gives a fixed transform for each camera view.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockCarpentersGate;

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
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

public class GateBakedModel implements IBakedModel {

    /**
     * Inner models keyed by model id plus "_open" or "_close". The key "1_close" is the fallback
     * for unknown ids, the item model and the particle sprite source, so without it both item and
     * fallback rendering return an empty list.
     */
    private final Map<String, IBakedModel> models;
    private final TextureAtlasSprite targetSprite;
    private final TextureAtlasSprite solidSprite;

    public GateBakedModel(Map<String, IBakedModel> models) {
        this.models = models;
        // Both sprites are read from the texture map once, at construction, under the same name
        // that the quad loop below compares against.
        this.targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
        this.solidSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // A new list is built on every call and only this list is added to, so the inner models'
        // own lists are never altered here.
        List<BakedQuad> processedQuads = new ArrayList<>();
        
        // A null state means the item is drawn in an inventory or hand; every quad is retextured
        // with solidSprite instead of being coated.
        if (state == null) {
            // Inventory rendering
            IBakedModel inventoryModel = models.get("1_close");
            if (inventoryModel != null) {
                for (BakedQuad quad : inventoryModel.func_188616_a(null, side, rand)) {
                    processedQuads.add(new BakedQuadRetextured(quad, solidSprite));
                }
            }
            return processedQuads;
        }

        // Safe state extraction
        boolean isOpen = false;
        // Defaults used when the state is not an IExtendedBlockState or carries no id; the facing
        // and open values are overwritten just below.
        int modelId = 1;
        String texturePath = null;
        EnumFacing facing = EnumFacing.NORTH;
        
        // OPEN and FACING are read from the plain state, so they are used even when the extended
        // properties are absent.
        isOpen = state.func_177229_b(BlockCarpentersGate.OPEN);
        facing = state.func_177229_b(BlockCarpentersGate.FACING);
            
        // Note: Using IExtendedBlockState
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            Integer id = ext.getValue(BlockCarpentersGate.MODEL_ID);
            if (id != null) {
                modelId = id;
            }
            
            // Any exception from reading the texture property is swallowed and treated as an
            // absent value rather than ending the quad build.
            try {
                texturePath = ext.getValue(BlockCarpentersGate.TEXTURE_PATH);
            } catch (Exception e) {
                texturePath = null;
            }
        }

        // Lookup registered model
        String modelKey = modelId + (isOpen ? "_open" : "_close");
        IBakedModel modelToRender = models.get(modelKey);
        
        if (modelToRender == null) {
            // Fallback to simple closed model
            modelToRender = models.get("1_close");
            if (modelToRender == null) return processedQuads;
        }
        
        // Calculate rotation angle based on facing
        int angle = 0;
        // North and both vertical facings keep angle 0 and skip all matrix work; the other three
        // are quarter turns about Y, with east at 270 and west at 90 degrees.
        switch (facing) {
            case EAST: angle = 270; break;
            case SOUTH: angle = 180; break;
            case WEST: angle = 90; break;
            default: angle = 0;
        }

        // Matrix for manual rotation around the block center
        Matrix4f transformMatrix = new Matrix4f();
        transformMatrix.setIdentity();
        // The product is translate(+0.5) · rotY · translate(-0.5), which turns vertices about the
        // line x = z = 0.5 so the block stays in its cell. At 180 degrees, corner (0,0,0) shifts
        // to (-0.5,0,-0.5), rotates to (0.5,0,0.5) and shifts back to (1,0,1).
        if (angle != 0) {
            Matrix4f mPlace = new Matrix4f();
            mPlace.setIdentity();
            mPlace.setTranslation(new Vector3f(0.5f, 0, 0.5f));
            
            Matrix4f rot = new Matrix4f();
            rot.setIdentity();
            rot.rotY((float) Math.toRadians(angle));
            mPlace.mul(rot);
            
            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, 0, -0.5f));
            mPlace.mul(back);
            transformMatrix.mul(mPlace);
        }

        // The source model and the mode come from the same texture string and are worked out once
        // per call, outside the quad loop.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);

        // The requested side is passed through TextureUtils.sourceSide with the rotation matrix
        // before the inner model is asked, rather than being used directly.
        for (BakedQuad quad : modelToRender.func_188616_a(state, TextureUtils.sourceSide(side, transformMatrix), rand)) {
             BakedQuad newQuad = quad;
             
             // 1. Manually rotate if needed
             if (angle != 0) {
                 // Rotation comes first so coat quads are built from the turned quad; the name
                 // test below is unaffected because applyTransformation keeps the sprite.
                 newQuad = applyTransformation(newQuad, transformMatrix);
             }
             
             // 2. Retexture or Coat
             if (sourceModel != null && (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || 
                                newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                 // The coat quads that addCoverQuads appends take this quad's place, and continue
                 // keeps the placeholder quad itself out of the list.
                 TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, true);
                 continue;
             }
             processedQuads.add(newQuad);
        }
        
        return processedQuads;
    }

    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix) {
        // Works on a copy of the vertex array, so the inner model's quad keeps its original
        // positions.
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);

        // Each of the four vertices spans stride ints. The loop requires that the first three ints
        // of each vertex hold x, y and z as float bits.
        int stride = quad.getFormat().func_181719_f();
        for (int i = 0; i < 4; i++) {
            int offset = i * stride;
            float x = Float.intBitsToFloat(newData[offset]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);

            // w = 1 makes the matrix's translation part apply, which the rotation about the block
            // centre depends on.
            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);

            newData[offset] = Float.floatToRawIntBits(vec.x);
            newData[offset+1] = Float.floatToRawIntBits(vec.y);
            newData[offset+2] = Float.floatToRawIntBits(vec.z);
        }

        // Tint and sprite are copied unchanged; the face turns with the geometry.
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

    @Override
    public TextureAtlasSprite func_177554_e() {
        // Falls back to null when "1_close" is missing, whereas the hatch and ladder models fall
        // back to their placeholder sprite.
        IBakedModel m = models.get("1_close");
        return m != null ? m.func_177554_e() : null;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        // Views not named in the switch, such as the head slot, keep the identity transform. GUI,
        // for example, tilts 30 degrees about X, turns 225 about Y and scales to 0.625.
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
        // The model returns itself for every view, so only the matrix differs between views.
        return Pair.of(this, transform.getMatrix());
    }
}
