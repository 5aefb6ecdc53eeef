/*
 * Builds the quads for a fence block from a set of baked sub-models, chosen by model id and by
 * which of the four sides connect. The quad method reads the four connection booleans and the
 * extended-state id and texture string. It packs the sides into a four-bit mask, picks a shape key
 * and a quarter-turn, and fetches that sub-model's quads. It then turns their positions about the
 * block's vertical centre line with applyTransformation and swaps quads on two fixed sprites for
 * cover quads built by TextureUtils from the encoded texture. handlePerspective supplies the item
 * display transforms.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockCarpentersFence;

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

public class FenceBakedModel implements IBakedModel {

    /**
     * Outer key is the model id from the extended state; inner key is one of the shape names post,
     * end, corner, straight, t_shape or cross. Id 1 is the fallback for ids not in the map.
     */
    private final Map<Integer, Map<String, IBakedModel>> models;
    /**
     * The post of model id 1, or null when id 1 or its post entry is absent; it stands in for any
     * shape missing from the chosen map and backs the sprite method near the end.
     */
    private final IBakedModel defaultModel;
    private final TextureAtlasSprite targetSprite;

    /**
     * Stores the map as given and resolves the fallback post once, so a map without id 1 leaves
     * both the fallback map and the fallback post null.
     */
    public FenceBakedModel(Map<Integer, Map<String, IBakedModel>> models) {
        this.models = models;
        
        Map<String, IBakedModel> firstModelMap = models.get(1);
        this.defaultModel = firstModelMap != null ? firstModelMap.get("post") : null;
        
        this.targetSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    /**
     * Returns a fresh list on every call, empty when neither the chosen shape nor the fallback
     * post exists. With a null state, as for an item, every side reads false and the id stays 1,
     * so id 1's post is drawn unrotated and the texture string stays null.
     */
    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        List<BakedQuad> processedQuads = new ArrayList<>();
        
        boolean north = false, east = false, south = false, west = false;
        int modelId = 1;
        String texturePath = null;
        
        boolean isInventory = (state == null);

        if (state != null) {
            north = state.func_177229_b(BlockCarpentersFence.NORTH);
            east = state.func_177229_b(BlockCarpentersFence.EAST);
            south = state.func_177229_b(BlockCarpentersFence.SOUTH);
            west = state.func_177229_b(BlockCarpentersFence.WEST);
            
            if (state instanceof IExtendedBlockState) {
                IExtendedBlockState ext = (IExtendedBlockState) state;
                
                Integer id = ext.getValue(BlockCarpentersFence.MODEL_ID);
                // A missing id keeps the default of 1.
                if (id != null) modelId = id;
                
                // Any exception while reading the texture string is treated as no texture rather
                // than aborting the quad build.
                try { texturePath = ext.getValue(BlockCarpentersFence.TEXTURE_PATH); } catch (Exception ex) { texturePath = null; }
            }
        }

        String modelKey = "post";
        int rotationY = 0;

        // Each connected side sets one bit: north 1, east 2, south 4, west 8. For example north
        // plus south gives 1 | 4 = 5, which the switch maps to straight at 90 degrees.
        int mask = (north ? 1 : 0) | (east ? 2 : 0) | (south ? 4 : 0) | (west ? 8 : 0);

        // Maps all sixteen masks to five shapes and a turn in degrees about the vertical axis.
        // Mask 1 uses end at 270, which takes a point on the west edge, (0, y, 0.5), to the north
        // edge, (0.5, y, 0). So whatever end draws on its west edge unturned, as for mask 8,
        // appears on the north edge.
        switch (mask) {
            case 0:  modelKey = "post"; rotationY = 0; break; // none
            case 1:  modelKey = "end"; rotationY = 270; break; // N
            case 2:  modelKey = "end"; rotationY = 180; break; // E
            case 3:  modelKey = "corner"; rotationY = 270; break; // N+E
            case 4:  modelKey = "end"; rotationY = 90; break; // S
            case 5:  modelKey = "straight"; rotationY = 90; break; // N+S
            case 6:  modelKey = "corner"; rotationY = 180; break; // E+S
            case 7:  modelKey = "t_shape"; rotationY = 180; break; // N+E+S
            case 8:  modelKey = "end"; rotationY = 0; break; // W
            case 9:  modelKey = "corner"; rotationY = 0; break; // N+W
            case 10: modelKey = "straight"; rotationY = 0; break; // E+W
            case 11: modelKey = "t_shape"; rotationY = 270; break; // N+E+W
            case 12: modelKey = "corner"; rotationY = 90; break; // S+W
            case 13: modelKey = "t_shape"; rotationY = 0; break; // N+S+W
            case 14: modelKey = "t_shape"; rotationY = 90; break; // E+S+W
            case 15: modelKey = "cross"; rotationY = 0; break; // N+E+S+W
        }

        // An unknown id falls back to id 1's map, and a shape missing from that map falls back to
        // the fallback post.
        Map<String, IBakedModel> currentModelMap = models.getOrDefault(modelId, models.get(1));
        IBakedModel modelToRender = defaultModel;
        
        if (currentModelMap != null) {
             modelToRender = currentModelMap.getOrDefault(modelKey, defaultModel);
        }

        // Reached when the fallback post itself is null and the lookup fell through to it.
        if (modelToRender == null) return processedQuads;

        // Stays identity when rotationY is 0; it is still handed to sourceSide in that case.
        Matrix4f transformMatrix = new Matrix4f();
        transformMatrix.setIdentity();
        
        // Composes translate(+0.5) · rotY · translate(−0.5) on x and z, so on a vertex it first
        // moves the block centre to the origin, turns, then moves back. The turn is about the line
        // x = z = 0.5, so quarter-turns map the 0..1 block box onto itself.
        if (rotationY != 0) {
            Matrix4f mPlace = new Matrix4f();
            mPlace.setIdentity();
            mPlace.setTranslation(new Vector3f(0.5f, 0, 0.5f));
            
            Matrix4f r = new Matrix4f();
            r.setIdentity();
            r.rotY((float) Math.toRadians(rotationY));
            
            mPlace.mul(r);
            
            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, 0, -0.5f));
            mPlace.mul(back);
            
            transformMatrix.mul(mPlace);
        }

        // Source quads are fetched with the real state and the side the rotation turns to this
        // one, so the sub-model's own face culling still applies.
        List<BakedQuad> originalQuads = modelToRender.func_188616_a(state, TextureUtils.sourceSide(side, transformMatrix), rand);
        
        // Both values come from the same encoded string; a null sourceModel lets every quad
        // through unchanged.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);
        
        boolean hasTransform = (rotationY != 0);
        
        // Rotation runs before the sprite check, so cover quads are built from the turned quad.
        for (BakedQuad quad : originalQuads) {
            BakedQuad newQuad = quad;
            if (hasTransform) {
                newQuad = applyTransformation(newQuad, transformMatrix);
            }
            
            // Only quads on the two named sprites are replaced; the quad itself is not added in
            // this branch, so addCoverQuads alone decides what stands in for it.
            if (sourceModel != null && 
               (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || 
                newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, true);
            } else {
                processedQuads.add(newQuad);
            }
        }

        return processedQuads;
    }
    
    /**
     * Works on a copy of the vertex ints, so the source quad's array is not written. Only four
     * vertices are read, stride ints apart, and only the first three ints of each, the position,
     * are rewritten; every other vertex element is copied unchanged.
     */
    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix) {
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);
        
        int stride = quad.getFormat().func_181719_f(); // Ints per vertex 
        
        for (int i = 0; i < 4; i++) {
            int offset = i * stride;
            float x = Float.intBitsToFloat(newData[offset + 0]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);
            
            // w is 1 so the matrix's translation part applies, not just its rotation.
            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);
            
            newData[offset + 0] = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }
        
        // Tint index and sprite are kept. The face turns with the geometry, so a turned quad is
        // shaded and culled by the side it now faces.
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
        // Null when no fallback post was found in the constructor.
        return defaultModel != null ? defaultModel.func_177554_e() : null;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }
    
    /**
     * Returns this model with a matrix built from a translation, an XYZ rotation in degrees and a
     * uniform scale per camera type; any type not listed gets the identity. For example GUI turns
     * 30 degrees about X and 225 about Y and scales to 0.625.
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
