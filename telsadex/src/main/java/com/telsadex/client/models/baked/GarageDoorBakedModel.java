/*
 * Builds the quads for a garage door block from baked sub-models keyed by an integer variant id.
 * getRenderData gathers the facing and the extended-state id, texture string and up, down, open
 * and slave flags into one RenderData. The quad method turns these into a variant id and fetches
 * that sub-model's quads with a null state. It rotates them about the block's vertical centre line
 * to match the facing and replaces quads on two fixed sprites with cover quads from TextureUtils.
 * handlePerspective gives the item display transforms, with a small offset in the GUI.
 */
package com.telsadex.client.models.baked;

import com.telsadex.api.block.property.PropertyBool;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockGarageDoorMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

import net.minecraft.block.BlockHorizontal;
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

public class GarageDoorBakedModel implements IBakedModel {

    /**
     * Aliases of the master block's properties, read from the extended state in getRenderData.
     */
    public static final PropertyModelId MODEL_ID = BlockGarageDoorMaster.MODEL_ID;
    public static final PropertyString TEXTURE_PATH = BlockGarageDoorMaster.TEXTURE_PATH;
    public static final PropertyBool IS_UP = BlockGarageDoorMaster.IS_UP;
    public static final PropertyBool IS_DOWN = BlockGarageDoorMaster.IS_DOWN;
    public static final PropertyBool IS_OPEN = BlockGarageDoorMaster.IS_OPEN;
    public static final PropertyBool IS_SLAVE = BlockGarageDoorMaster.IS_SLAVE;

    /**
     * Keys are variant ids: the stored id, that id plus 100 when open, and 40 or 50 for the closed
     * variants chosen in the quad method; id 1 is the fallback.
     */
    private final Map<Integer, IBakedModel> models;
    /**
     * Variant 1, used for any id missing from the map and by the sprite method.
     */
    private final IBakedModel defaultModel;
    private final TextureAtlasSprite targetSprite;

    /**
     * Keeps the map as given; the fallback variant is looked up once here.
     */
    public GarageDoorBakedModel(Map<Integer, IBakedModel> models) {
        this.models = models;
        this.defaultModel = models.get(1);
        this.targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    /**
     * Returns a fresh list on every call. An open block flagged as slave draws nothing; every
     * other state draws exactly one variant.
     */
    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        RenderData data = getRenderData(state);

        // If open and slave, render nothing
        if (data.isOpen && data.isSlave) {
            return new ArrayList<>();
        }

        // Determine Model ID
        int currentId = data.modelId;
        // The open check comes first, so an open id 4 becomes 104 whatever isDown says, while a
        // closed id 4 with isDown becomes 40 and a closed id 5 with isUp becomes 50. Any resulting
        // id missing from the map falls back to variant 1.
        if (data.isOpen) {
            currentId += 100; // 1->101, 4->104, 5->105
        } else {
            // Bottom variant of model 4 and top variant of model 5
            if (currentId == 4 && data.isDown) currentId = 40;
            else if (currentId == 5 && data.isUp) currentId = 50;
        }

        // Get Model
        // We use ID 1 as default if specific variant not found
        IBakedModel modelToRender = models.getOrDefault(currentId, defaultModel);

        // Apply Texture & Transformation
        List<BakedQuad> processedQuads = new ArrayList<>();
        
        // A null sourceModel lets every quad through unchanged.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(data.texturePath);
        int mode = TextureUtils.decodeMode(data.texturePath);

        // Calculate Rotation Matrix based on Facing
        Matrix4f transformMatrix = calculateTransformMatrix(data.facing);
        // South, or any facing the switch does not list, leaves the matrix untouched and so
        // exactly identity; only those blocks skip applyTransformation.
        boolean hasTransform = !isIdentity(transformMatrix);
        // The sub-model gets a null state, so any state-dependent choice in it is bypassed; it is
        // asked for the side the rotation turns to this one, and rand is still passed.
        List<BakedQuad> originalQuads = modelToRender.func_188616_a(null, TextureUtils.sourceSide(side, transformMatrix), rand);

        // Quads are turned before the sprite check, so cover quads take the turned geometry.
        for (BakedQuad quad : originalQuads) {
            BakedQuad newQuad = quad;
            if (hasTransform) {
                newQuad = applyTransformation(newQuad, transformMatrix, false);
            }

            // The replaced quad is not added in this branch; addCoverQuads alone decides what
            // stands in for it, here with its last argument false where the fence passes true.
            if (sourceModel != null && 
               (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || 
                newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, false);
            } else {
                processedQuads.add(newQuad);
            }
        }

        return processedQuads;
    }
    
    /**
     * Values read from one state, with defaults for a null or non-extended state: id 1, no
     * texture, every flag false and facing NORTH. So with a null state, as for an item,
     * calculateTransformMatrix turns the door 180 degrees.
     */
    private static class RenderData {
        int modelId = 1;
        String texturePath = null;
        boolean isUp = false;
        boolean isDown = false;
        boolean isOpen = false;
        boolean isSlave = false;
        EnumFacing facing = EnumFacing.NORTH;
    }
    
    /**
     * Facing is read only if the state declares BlockHorizontal.field_185512_D, so other states
     * keep NORTH. Extended flags and the id keep their defaults when null; the texture string is
     * copied directly, null included.
     */
    private RenderData getRenderData(@Nullable IBlockState state) {
        RenderData data = new RenderData();
        if (state != null && state.func_177227_a().contains(BlockHorizontal.field_185512_D)) {
            data.facing = state.func_177229_b(BlockHorizontal.field_185512_D);
        }
        
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            Integer id = ext.getValue(MODEL_ID);
            if (id != null) data.modelId = id;
            
            data.texturePath = ext.getValue(TEXTURE_PATH);
            Boolean up = ext.getValue(IS_UP); if (up != null) data.isUp = up;
            Boolean down = ext.getValue(IS_DOWN); if (down != null) data.isDown = down;
            Boolean open = ext.getValue(IS_OPEN); if (open != null) data.isOpen = open;
            Boolean slave = ext.getValue(IS_SLAVE); if (slave != null) data.isSlave = slave;
        }
        return data;
    }
    
    /**
     * Same per-vertex rewrite as in FenceBakedModel: a copy of the data, four vertices stride ints
     * apart, only the first three ints of each changed, with w taken as 1 so the translation
     * applies.
     */
    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix, boolean invertWinding) {
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);
        
        int stride = quad.getFormat().func_181719_f();
        
        for (int i = 0; i < 4; i++) {
            int offset = i * stride;
            float x = Float.intBitsToFloat(newData[offset + 0]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);
            
            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);
            
            newData[offset + 0] = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }
        
        // Reverses vertex order to 3, 2, 1, 0, moving each whole stride-long vertex block, which
        // flips the quad's winding; it runs after the positions are turned.
        if (invertWinding) {
            int[] reversed = new int[newData.length];
            System.arraycopy(newData, 3 * stride, reversed, 0, stride);
            System.arraycopy(newData, 2 * stride, reversed, stride, stride);
            System.arraycopy(newData, 1 * stride, reversed, 2 * stride, stride);
            System.arraycopy(newData, 0 * stride, reversed, 3 * stride, stride);
            newData = reversed;
        }
        
        return new BakedQuad(newData, quad.func_178211_c(), TextureUtils.transformFace(quad.func_178210_d(), matrix), quad.func_187508_a(), quad.shouldApplyDiffuseLighting(), quad.getFormat());
    }

    /**
     * Returns a turn about the vertical line x = z = 0.5, composed as translate(+0.5) · rotY ·
     * translate(−0.5). A point on the south edge, (0.5, y, 1), ends on the facing's edge: EAST's
     * 90 degrees take it to (1, y, 0.5), NORTH's 180 to (0.5, y, 0), WEST's −90 to (0, y, 0.5).
     */
    private Matrix4f calculateTransformMatrix(EnumFacing facing) {
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        
        float facingAngle = 0.0f;
        switch (facing) {
            case WEST: facingAngle = -90.0f; break;
            case NORTH: facingAngle = 180.0f; break;
            case EAST: facingAngle = 90.0f; break;
            default: break; // South = 0
        }
        
        // A zero angle skips the composition, so the result stays an exact identity that
        // isIdentity recognises.
        if (facingAngle != 0.0f) {
            Matrix4f mPlace = new Matrix4f();
            mPlace.setIdentity();
            mPlace.setTranslation(new Vector3f(0.5f, 0, 0.5f));
            
            Matrix4f r = new Matrix4f();
            r.setIdentity();
            r.rotY((float) Math.toRadians(facingAngle));
            
            mPlace.mul(r);
            
            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, 0, -0.5f));
            mPlace.mul(back);
            
            matrix.mul(mPlace);
        }
        
        return matrix;
    }
    
    /**
     * Exact float comparison of all sixteen entries; it holds for the untouched identity, while
     * any rotated matrix differs at least in its rotation entries.
     */
    private boolean isIdentity(Matrix4f m) {
        return m.m00 == 1.0f && m.m11 == 1.0f && m.m22 == 1.0f && m.m33 == 1.0f &&
               m.m01 == 0.0f && m.m02 == 0.0f && m.m03 == 0.0f &&
               m.m10 == 0.0f && m.m12 == 0.0f && m.m13 == 0.0f &&
               m.m20 == 0.0f && m.m21 == 0.0f && m.m23 == 0.0f &&
               m.m30 == 0.0f && m.m31 == 0.0f && m.m32 == 0.0f;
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
        return defaultModel.func_177554_e();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }
    
    /**
     * Same per-camera transforms as FenceBakedModel except GUI, which also shifts by 0.1 on x and
     * −0.05 on y; camera types not listed get the identity.
     */
    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        TRSRTransformation transform = TRSRTransformation.identity();

        switch (cameraTransformType) {
            case GUI:
                 transform = new TRSRTransformation(
                    new Vector3f(0.1f, -0.05f, 0.0f),
                    TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, 225, 0)),
                    new Vector3f(0.625f, 0.625f, 0.625f),
                    null
                );
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND:
                transform = new TRSRTransformation(
                    new Vector3f(0.0f, 0.0f, 0.0f),
                    TRSRTransformation.quatFromXYZDegrees(new Vector3f(0, 45, 0)),
                    new Vector3f(0.4f, 0.4f, 0.4f),
                    null
                );
                break;
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND:
                 transform = new TRSRTransformation(
                    new Vector3f(0.0f, 0.15f, -0.15f),
                    TRSRTransformation.quatFromXYZDegrees(new Vector3f(75, 45, 0)),
                    new Vector3f(0.375f, 0.375f, 0.375f),
                    null
                );
                break;
             case GROUND:
                 transform = new TRSRTransformation(
                    new Vector3f(0.0f, 0.0f, 0.0f),
                    null,
                    new Vector3f(0.25f, 0.25f, 0.25f),
                    null
                );
                break;
            case FIXED:
                 transform = new TRSRTransformation(
                    new Vector3f(0.0f, 0.0f, 0.0f),
                    null,
                    new Vector3f(0.5f, 0.5f, 0.5f),
                    null
                );
                break;
            default: 
                break;
        }
        
        return Pair.of(this, transform.getMatrix());
    }
}
