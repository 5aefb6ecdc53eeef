package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockDoor;
import com.telsadex.client.block.basic.BlockPhantomDeco;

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
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Custom baked model for doors that applies blockstate-driven transformations:
 * - Facing rotation
 * - Open angle (door swing around hinge)
 * - Mirrored (left/right hinge side)
 * - Texture application
 */
public class DoorBakedModel implements IBakedModel {

    /**
     * The map goes from model id to model. Id 1 is the default for missing or unknown ids, so the
     * map must contain key 1.
     */
    private final Map<Integer, IBakedModel> models;
    private final IBakedModel defaultModel;
    @SuppressWarnings("unused") private final TextureAtlasSprite targetSprite;

    public DoorBakedModel(Map<Integer, IBakedModel> models) {
        this.models = models;
        this.defaultModel = models.get(1);
        this.targetSprite = Minecraft.func_71410_x().func_147117_R()
            .func_110572_b("telsadex:dor/solid");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        RenderData data = getRenderData(state);
        IBakedModel modelToRender = models.getOrDefault(data.modelId, defaultModel);
        List<BakedQuad> processedQuads = new ArrayList<>();

        // The lower block renders the quads below y 0.95. The phantom top block renders the ones
        // above it, shifted down one block into its own space. The item renders both.
        boolean isTopBlock = state != null && state.func_177230_c() instanceof BlockPhantomDeco;
        boolean isItem = (state == null);
        IBakedModel sourceModel = TextureUtils.resolveEncoded(data.texturePath);
        int mode = TextureUtils.decodeMode(data.texturePath);

        // Calculate transformations
        Matrix4f transformMatrix = calculateTransformMatrix(data.facing, data.openAngle, data.isMirrored);
        
        // When there is no facing, swing or mirror, vertex rewriting is skipped and the original
        // quads are reused.
        boolean hasTransform = !isIdentity(transformMatrix);

        // The inner model is queried without state, so its quads are the same for every door
        // state; it is asked for the side the transform turns to this one.
        List<BakedQuad> originalQuads = modelToRender.func_188616_a(null, TextureUtils.sourceSide(side, transformMatrix), rand);
        
        // Matrix to move quad down 1 block for phantom top
        Matrix4f downShift = new Matrix4f();
        downShift.setIdentity();
        downShift.setTranslation(new Vector3f(0, -1, 0));

        for (BakedQuad quad : originalQuads) {
            BakedQuad newQuad = quad;
            
            if (hasTransform) {
                // When mirrored, the vertex order is reversed, because the x-flip would otherwise
                // turn faces inside out.
                newQuad = applyTransformation(newQuad, transformMatrix, data.isMirrored);
            }
            
            // Apply texture correction for mirrored doors in World and Inventory
            if (data.isMirrored) {
                newQuad = mirrorUV(newQuad);
            }

            boolean isUpperQuad = isQuadUpper(quad);

            if (isItem) {
                // ITEM RENDERING:
                // Show the whole door (both upper and lower quads) without any shift.
                
                if (sourceModel != null && (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                    TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, false);
                } else {
                    processedQuads.add(newQuad);
                }
            } else if (isTopBlock) {
                // TOP BLOCK RENDERING:
                // Only render upper geometry. Apply downShift (-1) to align with ground.
                if (isUpperQuad) {
                    newQuad = applyTransformation(newQuad, downShift, false);
                    if (sourceModel != null && (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                        TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, false);
                    } else {
                        processedQuads.add(newQuad);
                    }
                }
            } else {
                // BOTTOM BLOCK RENDERING:
                // Only render lower geometry. No shift (align with ground).
                if (!isUpperQuad) {
                    if (sourceModel != null && (newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || newQuad.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                        TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, false);
                    } else {
                        processedQuads.add(newQuad);
                    }
                }
            }
        }

        return processedQuads;
    }
    
    /**
     * Correct UVs for mirrored quads by flipping the U coordinate.
     * This ensures textures are not mirrored when the model is mirrored.
     */
    private BakedQuad mirrorUV(BakedQuad quad) {
        int[] vertexData = quad.func_178209_a();
        int[] newData = new int[vertexData.length];
        System.arraycopy(vertexData, 0, newData, 0, vertexData.length);

        // The stride is in ints, which is one int per 4-byte element.
        int stride = quad.getFormat().func_181719_f();
        
        // Find UV offset
        int uvOffset = -1;
        for (int i = 0; i < quad.getFormat().func_177345_h(); i++) {
            VertexFormatElement e = quad.getFormat().func_177348_c(i);
            if (e.func_177375_c() == VertexFormatElement.EnumUsage.UV && e.func_177369_e() == 0) {
                // The byte offset is divided by 4 to give an int index into the vertex data.
                uvOffset = quad.getFormat().func_181720_d(i) / 4;
                break;
            }
        }
        
        if (uvOffset == -1) return quad;

        // Find min/max U of the quad
        float minU = Float.MAX_VALUE;
        float maxU = -Float.MAX_VALUE;

        for (int i = 0; i < 4; i++) { // 4 vertices
            float u = Float.intBitsToFloat(newData[i * stride + uvOffset]);
            if (u < minU) minU = u;
            if (u > maxU) maxU = u;
        }

        // Flip U: U_new = minU + (maxU - U_old)
        // This keeps the range [minU, maxU] but reverses the direction
        for (int i = 0; i < 4; i++) {
            float u = Float.intBitsToFloat(newData[i * stride + uvOffset]);
            // Example: with U values 0.2 and 0.4, 0.2 becomes 0.4 and 0.4 becomes 0.2.
            float newU = minU + (maxU - u);
            newData[i * stride + uvOffset] = Float.floatToRawIntBits(newU);
        }

        return new BakedQuad(
            newData,
            quad.func_178211_c(),
            quad.func_178210_d(),
            quad.func_187508_a(),
            quad.shouldApplyDiffuseLighting(),
            quad.getFormat()
        );
    }
    
    private boolean isQuadUpper(BakedQuad quad) {
        // Check Y coordinate of the first vertex
        int[] data = quad.func_178209_a();
        // Only vertex 0 is tested, so a quad that crosses y 0.95 is sorted by that one corner.
        // It runs on the untransformed quad: the transforms never change y, but the mirror
        // reverses the vertex order.
        float y = Float.intBitsToFloat(data[1]); // Pos Y is offset 1 in first vertex
        return y > 0.95f;
    }

    private static class RenderData {
        int modelId = 1;
        String texturePath = null;
        float openAngle = 0;
        boolean isMirrored = false;
        EnumFacing facing = EnumFacing.NORTH;
    }

    private RenderData getRenderData(@Nullable IBlockState state) {
        RenderData data = new RenderData();
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            // The property is checked first, because reading a property the state lacks would
            // throw.
            if (state.func_177227_a().contains(BlockDoor.field_185512_D)) {
                data.facing = state.func_177229_b(BlockDoor.field_185512_D);
            }
            Integer id = ext.getValue(BlockDoor.MODEL_ID);
            if (id != null) data.modelId = id;

            data.texturePath = ext.getValue(BlockDoor.TEXTURE_PATH);

            Float angle = ext.getValue(BlockDoor.OPEN_ANGLE);
            if (angle != null) data.openAngle = angle;

            Boolean mirror = ext.getValue(BlockDoor.MIRRORED);
            if (mirror != null) data.isMirrored = mirror;
        }
        return data;
    }

    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix, boolean invertWinding) {
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);

        int stride = quad.getFormat().func_181719_f();

        for (int i = 0; i < 4; i++) {
            int offset = i * stride;

            float x = Float.intBitsToFloat(newData[offset]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);

            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);

            newData[offset] = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }

        // Fix winding for mirrored quads by reversing vertex order
        if (invertWinding) {
            int[] reversed = new int[newData.length];
            // Reversing the order swaps whole vertices (all stride ints), so each vertex keeps its
            // UVs and colour.
            System.arraycopy(newData, 3 * stride, reversed, 0, stride);     // V3 -> V0
            System.arraycopy(newData, 2 * stride, reversed, stride, stride); // V2 -> V1
            System.arraycopy(newData, 1 * stride, reversed, 2 * stride, stride); // V1 -> V2
            System.arraycopy(newData, 0, reversed, 3 * stride, stride);     // V0 -> V3
            newData = reversed;
        }

        return new BakedQuad(
            newData,
            quad.func_178211_c(),
            TextureUtils.transformFace(quad.func_178210_d(), matrix),
            quad.func_187508_a(),
            quad.shouldApplyDiffuseLighting(),
            quad.getFormat()
        );
    }

    private Matrix4f calculateTransformMatrix(EnumFacing facing, float openAngle, boolean isMirrored) {
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();

        // 1. Horizontal Rotation (Facing)
        // The model faces SOUTH unrotated; other facings rotate around the block centre
        float facingAngle = 0;
        switch (facing) {
            case SOUTH: facingAngle = 0; break;
            case WEST: facingAngle = -90; break;
            case NORTH: facingAngle = 180; break;
            case EAST: facingAngle = 90; break;
            default: break;
        }

        if (facingAngle != 0) {
            Matrix4f mPlace = new Matrix4f();
            mPlace.setIdentity();
            mPlace.setTranslation(new Vector3f(0.5f, 0.0f, 0.5f));

            Matrix4f rot = new Matrix4f();
            rot.setIdentity();
            rot.rotY((float) Math.toRadians(facingAngle));
            mPlace.mul(rot);

            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, 0.0f, -0.5f));
            mPlace.mul(back);

            matrix.mul(mPlace);
        }

        // 2. Door Swing (Open Angle) for ALL door types
        if (openAngle != 0) {
            // The hinge sits 3/32 in from the edge, at x 29/32 or at x 3/32 when mirrored.
            float pivotX = isMirrored ? (3.0f / 32.0f) : (29.0f / 32.0f);
            float pivotZ = (3.0f / 32.0f);

            Matrix4f mOpen = new Matrix4f();
            mOpen.setIdentity();
            mOpen.setTranslation(new Vector3f(pivotX, 0.0f, pivotZ));

            Matrix4f rot = new Matrix4f();
            rot.setIdentity();
            rot.rotY((float) Math.toRadians(openAngle));
            mOpen.mul(rot);

            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-pivotX, 0.0f, -pivotZ));
            mOpen.mul(back);

            matrix.mul(mOpen);
        }

        // 3. Mirror
        if (isMirrored) {
            Matrix4f mMirror = new Matrix4f();
            mMirror.setIdentity();
            // Flips x around the block centre line x=0.5, so x=0.2 maps to 0.8.
            mMirror.setTranslation(new Vector3f(0.5f, 0.0f, 0.0f));

            Matrix4f scale = new Matrix4f();
            scale.setIdentity();
            scale.m00 = -1.0f;
            mMirror.mul(scale);

            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, 0.0f, 0.0f));
            mMirror.mul(back);

            matrix.mul(mMirror);
        }

        return matrix;
    }

    private boolean isIdentity(Matrix4f m) {
        // Exact comparison is valid here only because the identity matrix is built without float
        // arithmetic when no transform applies.
        return m.m00 == 1 && m.m11 == 1 && m.m22 == 1 && m.m33 == 1 &&
               m.m01 == 0 && m.m02 == 0 && m.m03 == 0 &&
               m.m10 == 0 && m.m12 == 0 && m.m13 == 0 &&
               m.m20 == 0 && m.m21 == 0 && m.m23 == 0 &&
               m.m30 == 0 && m.m31 == 0 && m.m32 == 0;
    }

    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return false; }
    @Override public boolean func_188618_c() { return false; }
    /**
     * Particle texture, item overrides and the perspective matrix all come from model 1 and ignore
     * the door state; the item itself is drawn by this model, with its cover.
     */
    @Override public TextureAtlasSprite func_177554_e() { return defaultModel.func_177554_e(); }
    @Override public ItemOverrideList func_188617_f() { return defaultModel.func_188617_f(); }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(
            ItemCameraTransforms.TransformType cameraTransformType) {
        return Pair.of(this, defaultModel.handlePerspective(cameraTransformType).getRight());
    }
}
