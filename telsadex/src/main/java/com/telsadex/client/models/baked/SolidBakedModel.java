/*
 * Builds the quads for a block that shows either a textured base with six per-face overlay parts,
 * or a cube retextured with the quartered frame sprite when no base texture is set. The
 * block-state path reads seven texture strings from the extended state and uses them, with the
 * current render layer, to pick one of the two looks. The work then goes to addBaseCube or
 * addPart. Both helpers look models up by name in the shared models map and turn encoded texture
 * strings into cover quads through TextureUtils, using the slab variant when the slab flag is set.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockSolid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Baked model for the solid block (optionally rendered as a slab).
 * When TEX_BASE holds a texture, the base cube is covered from the encoded source
 * and the six face parts are added on top; otherwise the plain quartered frame cube is rendered.
 */
public class SolidBakedModel implements IBakedModel
{
    /**
     * Parts are looked up by key: "cube" for the full block and "down", "up", "north", "south",
     * "west", "east" for the per-face parts; a missing key makes that part add nothing.
     */
    private final Map<String, IBakedModel> models;
    private final TextureAtlasSprite frameSprite;
    private final String solidSpriteName = "telsadex:dor/solid";
    /**
     * Fixed at construction; when true, cover quads come from addCoverQuadsSlab instead of
     * addCoverQuads.
     */
    private final boolean slab;

    public SolidBakedModel(Map<String, IBakedModel> models)
    {
        this(models, false);
    }

    public SolidBakedModel(Map<String, IBakedModel> models, boolean slab)
    {
        this.models = models;
        this.slab = slab;
        // The frame sprite is fetched from the texture atlas once, so the atlas must already be
        // loaded when the model is constructed.
        this.frameSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:blocks/quartered_frame");
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand)
    {
        List<BakedQuad> quads = new ArrayList<>();

        // A null state is the item case: the whole cube is drawn with the frame sprite and no
        // block properties are read.
        if (state == null)
        {
            IBakedModel cubeModel = models.get("cube");
            if (cubeModel != null)
            {
                for (BakedQuad q : cubeModel.func_188616_a(null, side, rand))
                    quads.add(new BakedQuadRetextured(q, frameSprite));
            }
            return quads;
        }

        // Slots stay null when the state is not extended, which makes hasBase false and leads to
        // the frame path.
        String[] texNames = new String[7]; // IDs: 0=BASE, 1-6=each part face
        if (state instanceof IExtendedBlockState)
        {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            texNames[0] = ext.getValue(BlockSolid.TEX_BASE);
            texNames[1] = ext.getValue(BlockSolid.TEX_DOWN);
            texNames[2] = ext.getValue(BlockSolid.TEX_UP);
            texNames[3] = ext.getValue(BlockSolid.TEX_NORTH);
            texNames[4] = ext.getValue(BlockSolid.TEX_SOUTH);
            texNames[5] = ext.getValue(BlockSolid.TEX_WEST);
            texNames[6] = ext.getValue(BlockSolid.TEX_EAST);
        }

        // The placeholder sprite name counts as no base, so a TEX_BASE equal to
        // "telsadex:dor/solid" still draws the frame cube.
        boolean hasBase = texNames[0] != null && !texNames[0].equals(solidSpriteName);
        boolean isSolidBlock = state.func_177230_c() instanceof BlockSolid;
        BlockRenderLayer layer = MinecraftForgeClient.getRenderLayer();

        boolean renderBase;
        boolean renderFrame;

        // For BlockSolid itself, quads come only in the CUTOUT_MIPPED layer or when no layer is
        // reported. In any other layer both flags are false and an empty list is returned, which
        // keeps the quads out of the other layers. Other blocks using this model ignore the layer.
        if (isSolidBlock)
        {
            renderBase = hasBase && (layer == null || layer == BlockRenderLayer.CUTOUT_MIPPED);
            renderFrame = !hasBase && (layer == null || layer == BlockRenderLayer.CUTOUT_MIPPED);
        }
        else
        {
            renderBase = hasBase;
            renderFrame = !hasBase;
        }

        // renderBase and renderFrame are never both true, so at most one of the two looks is
        // emitted.
        if (renderBase)
        {
            // Base cube plus the per-face parts
            addBaseCube(quads, texNames[0], state, side, rand);
            // Parts follow texNames slots 1 to 6 in the order down, up, north, south, west, east;
            // a part whose texture is null or the placeholder is skipped inside addPart.
            addPart(quads, "down", texNames[1], null, state, side, rand, false);
            addPart(quads, "up", texNames[2], null, state, side, rand, false);
            addPart(quads, "north", texNames[3], null, state, side, rand, false);
            addPart(quads, "south", texNames[4], null, state, side, rand, false);
            addPart(quads, "west", texNames[5], null, state, side, rand, false);
            addPart(quads, "east", texNames[6], null, state, side, rand, false);
        }
        else if (renderFrame)
        {
            // No base: plain quartered cube model
            addPart(quads, "cube", null, frameSprite, state, side, rand, true);
        }

        return quads;
    }

    /**
     * Adds the base from the cube model, using cover quads from the encoded source
     * when the base data resolves to a model, otherwise the quartered frame sprite.
     */
    private void addBaseCube(List<BakedQuad> list, String baseData, IBlockState state, EnumFacing side, long rand)
    {
        IBakedModel cube = models.get("cube");
        if (cube == null) return;

        // The source model and mode are decoded once per call and reused for every quad of the
        // cube.
        IBakedModel sourceModel = TextureUtils.resolveEncoded(baseData);
        int mode = TextureUtils.decodeMode(baseData);

        for (BakedQuad q : cube.func_188616_a(state, side, rand))
        {
            if (sourceModel != null)
            {
                // Cover quads from the encoded source model
                EnumFacing coverFace = TextureUtils.faceFromNormal(q);
                if (slab)
                    TextureUtils.addCoverQuadsSlab(list, q, sourceModel, mode, coverFace);
                else
                    TextureUtils.addCoverQuads(list, q, sourceModel, mode, false, coverFace);
            }
            else
            {
                // No encoded data: quartered frame sprite
                list.add(frameSprite != null ? new BakedQuadRetextured(q, frameSprite) : q);
            }
        }
    }

    /**
     * Adds a part's quads from the model parts, with cover support.
     * When encoded source data is present, cover quads are generated from it.
     * Otherwise the quads are retextured with the named sprite, or the default sprite.
     */
    private void addPart(List<BakedQuad> list, String part, String tex, TextureAtlasSprite defaultSprite,
                         IBlockState state, EnumFacing side, long rand, boolean isBase)
    {
        IBakedModel model = models.get(part);
        // A missing part model is skipped without error.
        if (model == null) return;

        // For parts (non-base), skip missing or placeholder textures
        if (!isBase && (tex == null || tex.equals(solidSpriteName)))
            return;

        // Try encoded source model (cover quads)
        IBakedModel sourceModel = TextureUtils.resolveEncoded(tex);
        // Once cover quads are produced the plain retextured path below is not used for this part.
        if (sourceModel != null)
        {
            int mode = TextureUtils.decodeMode(tex);
            for (BakedQuad q : model.func_188616_a(state, side, rand))
            {
                EnumFacing coverFace = TextureUtils.faceFromNormal(q);
                if (slab)
                    TextureUtils.addCoverQuadsSlab(list, q, sourceModel, mode, coverFace);
                else
                    TextureUtils.addCoverQuads(list, q, sourceModel, mode, false, coverFace);
            }
            return;
        }

        // No encoded data — direct retextured quads
        TextureAtlasSprite target = (tex != null && !tex.equals(solidSpriteName))
                ? Minecraft.func_71410_x().func_147117_R().func_110572_b(tex)
                : defaultSprite;

        // For the six parts, tex is always a real sprite name here because of the early return, so
        // the atlas sprite by that name is used; only the frame cube call reaches defaultSprite,
        // which is frameSprite.
        for (BakedQuad q : model.func_188616_a(state, side, rand))
            list.add(new BakedQuadRetextured(q, target));
    }

    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }
    @Override public TextureAtlasSprite func_177554_e() { return frameSprite; }
    @Override public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }

    /**
     * Per-view item transforms: GUI tilts 30 degrees and turns 225 at 0.625 scale, the hands turn
     * 45 degrees, ground and fixed only scale, and every other view keeps identity; the model
     * itself is returned with the matrix.
     */
    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        TRSRTransformation transform = TRSRTransformation.identity();

        switch (cameraTransformType)
        {
            case GUI:
                transform = new TRSRTransformation(new Vector3f(0, 0, 0),
                        TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, 225, 0)),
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
