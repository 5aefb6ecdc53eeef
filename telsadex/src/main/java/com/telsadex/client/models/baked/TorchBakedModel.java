/*
 * Draws a torch block from one of two stored models: side_1 for the four wall facings and side_0
 * otherwise. The wall model is turned about the block centre to match the facing. The block-state
 * path reads FACING and the optional encoded texture, builds the rotation matrix, queries the
 * chosen model and rotates each quad with applyTransformation. Quads on the solid placeholder
 * sprite are then swapped for cover quads from TextureUtils. Without a state the side_0 model is
 * returned untouched, and handlePerspective supplies fixed per-view item transforms.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockTorch;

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

/**
 * Baked model for torch (wall or ground).
 * Selects wall model (side_1) when the facing is horizontal,
 * ground model (side_0) otherwise. When the TEXTURE_PATH extended
 * state property resolves to a source model, quads using the solid
 * sprite are replaced by cover quads.
 *
 * Uses these properties:
 * - TEXTURE_PATH: encoded texture data
 * - FACING: EnumFacing determines which model part and rotation to use
 */
public class TorchBakedModel implements IBakedModel
{
    private final Map<String, IBakedModel> models;
    /**
     * Fetched from the atlas once at construction; it is only returned by func_177554_e and is
     * never applied to quads.
     */
    private final TextureAtlasSprite solidSprite;

    public TorchBakedModel(Map<String, IBakedModel> models)
    {
        this.models = models;
        this.solidSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand)
    {
        List<BakedQuad> processedQuads = new ArrayList<>();

        // A null state returns side_0 quads as they are, with no rotation and no cover
        // replacement.
        if (state == null)
        {
            IBakedModel inventoryModel = models.get("side_0");
            if (inventoryModel != null)
                processedQuads.addAll(inventoryModel.func_188616_a(null, side, rand));
            return processedQuads;
        }

        EnumFacing facing = state.func_177229_b(BlockTorch.FACING);
        String texturePath = null;

        if (state instanceof IExtendedBlockState)
        {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            // Any exception while reading TEXTURE_PATH is swallowed and leaves texturePath null,
            // so rendering continues with the model's own textures.
            try
            {
                texturePath = ext.getValue(BlockTorch.TEXTURE_PATH);
            }
            catch (Exception ignored) {}
        }

        // Select model based on facing
        boolean wall = facing.func_176740_k().func_176722_c();
        // A missing model for the chosen key yields an empty list.
        String modelKey = wall ? "side_1" : "side_0";
        IBakedModel modelToRender = models.get(modelKey);
        if (modelToRender == null)
            return processedQuads;

        // Apply rotation for wall torches
        int rotationY = 0;
        // NORTH is the unrotated orientation of side_1; the other three facings turn it about the
        // vertical axis by 180, 90 or 270 degrees.
        if (wall)
        {
            switch (facing)
            {
                case NORTH: rotationY = 0; break;
                case SOUTH: rotationY = 180; break;
                case WEST: rotationY = 90; break;
                case EAST: rotationY = 270; break;
                default: rotationY = 0;
            }
        }

        Matrix4f transformMatrix = new Matrix4f();
        transformMatrix.setIdentity();

        // Only a nonzero angle builds a matrix and rewrites quads; north-facing and standing
        // torches use their quads unchanged.
        if (rotationY != 0)
        {
            // mPlace becomes T(+0.5)·R·T(-0.5), rotating about the block centre instead of the
            // origin corner. For 180 degrees, the point (0, 0.5, 0) shifts to (-0.5, 0, -0.5),
            // rotates to (0.5, 0, 0.5) and shifts back to (1, 0.5, 1), staying inside the block.
            Matrix4f mPlace = new Matrix4f();
            mPlace.setIdentity();
            mPlace.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));

            Matrix4f rotY = new Matrix4f();
            rotY.setIdentity();
            rotY.rotY((float) Math.toRadians(rotationY));
            mPlace.mul(rotY);

            Matrix4f back = new Matrix4f();
            back.setIdentity();
            back.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
            mPlace.mul(back);

            transformMatrix.mul(mPlace);
        }

        IBakedModel sourceModel = TextureUtils.resolveEncoded(texturePath);
        int mode = TextureUtils.decodeMode(texturePath);

        // The requested side is passed through TextureUtils.sourceSide with the same matrix before
        // the unrotated model is queried; the quads are rotated only afterwards.
        for (BakedQuad quad : modelToRender.func_188616_a(state, TextureUtils.sourceSide(side, transformMatrix), rand))
        {
            BakedQuad newQuad = quad;
            if (rotationY != 0)
                newQuad = applyTransformation(newQuad, transformMatrix);

            // Only quads on the solid placeholder sprite, compared by name after rotation, take
            // cover quads; this call passes no cover face, unlike the other models.
            if (sourceModel != null && newQuad.func_187508_a().func_94215_i().equals("telsadex:dor/solid"))
            {
                TextureUtils.addCoverQuads(processedQuads, newQuad, sourceModel, mode, false);
            }
            else
            {
                processedQuads.add(newQuad);
            }
        }

        return processedQuads;
    }

    private BakedQuad applyTransformation(BakedQuad quad, Matrix4f matrix)
    {
        // The vertex array is copied so the source quad's data is left as it was.
        int[] originalData = quad.func_178209_a();
        int[] newData = new int[originalData.length];
        System.arraycopy(originalData, 0, newData, 0, originalData.length);

        // stride is the number of ints per vertex; the first three ints of each of the four
        // vertices are read as the x, y, z position floats.
        int stride = quad.getFormat().func_181719_f();
        for (int i = 0; i < 4; i++)
        {
            int offset = i * stride;
            float x = Float.intBitsToFloat(newData[offset]);
            float y = Float.intBitsToFloat(newData[offset + 1]);
            float z = Float.intBitsToFloat(newData[offset + 2]);

            // w = 1 so the translation part of the matrix is applied.
            Vector4f vec = new Vector4f(x, y, z, 1.0f);
            matrix.transform(vec);

            // Raw float bits go back into the same int slots; the remaining ints of each vertex
            // are left untouched.
            newData[offset] = Float.floatToRawIntBits(vec.x);
            newData[offset + 1] = Float.floatToRawIntBits(vec.y);
            newData[offset + 2] = Float.floatToRawIntBits(vec.z);
        }

        // The face turns with the positions; every other field is carried over unchanged.
        return new BakedQuad(newData, quad.func_178211_c(), TextureUtils.transformFace(quad.func_178210_d(), matrix),
                quad.func_187508_a(), quad.shouldApplyDiffuseLighting(), quad.getFormat());
    }

    @Override public boolean func_177555_b() { return false; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }
    @Override public TextureAtlasSprite func_177554_e() { return solidSprite; }
    @Override public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }

    /**
     * Per-view item transforms; the GUI form is lowered by 0.1 and scaled to 0.7, while the other
     * views match those of the other block models.
     */
    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        TRSRTransformation transform = TRSRTransformation.identity();

        switch (cameraTransformType)
        {
            case GUI:
                transform = new TRSRTransformation(new Vector3f(0, -0.1f, 0),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, 225, 0)),
                        new Vector3f(0.7f, 0.7f, 0.7f), null);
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
