/*
 * Builds a block model whose top corners each have their own height, so the top can slope, and
 * textures every face from another model chosen by a name string. The entry method reads the four
 * corner heights and that name from the extended block state, defaulting to a full cube with the
 * solid sprite. buildQuads then sends six corner lists through addFace, which makes one quad per
 * texture layer. Each quad gets its normal from flatNormal and its UVs from worldUV, and putVertex
 * writes the vertex fields in the order the chosen vertex format gives.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockCollapsible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.Attributes;
import net.minecraftforge.client.model.pipeline.UnpackedBakedQuad;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

public class CollapsibleBakedModel implements IBakedModel {

    /**
     * Vertex layout used by every quad this model builds; putVertex writes one value per element
     * of this format, so it sets what each vertex holds.
     */
    private final VertexFormat format;

    public CollapsibleBakedModel() {
        this(Attributes.DEFAULT_BAKED_FORMAT);
    }

    public CollapsibleBakedModel(VertexFormat format) {
        this.format = format;
    }

    public static CollapsibleBakedModel world() {
        return new CollapsibleBakedModel(Attributes.DEFAULT_BAKED_FORMAT);
    }

    public static CollapsibleBakedModel inventory() {
        return new CollapsibleBakedModel(DefaultVertexFormats.field_176599_b);
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Every quad is returned with the null side and none for any named side, so no face is
        // culled against neighbouring blocks.
        if (side != null) return Collections.emptyList();

        // Corners in order A, B, C, D, in sixteenths of a block; 16 is full height, so an unset
        // state gives a full cube.
        int[] cornerHeights = {16, 16, 16, 16};
        String texName = "telsadex:dor/solid";
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            String heights = ext.getValue(BlockCollapsible.HEIGHTS);
            if (heights != null) {
                String[] parts = heights.split(",");
                // A string of any other length is ignored as a whole, so "8,8" leaves all four
                // corners at 16. Inside a four-part string, a part that does not parse keeps 16
                // for that corner only. Any integer is accepted, and positions use the raw value.
                if (parts.length == 4) {
                    for (int i = 0; i < 4; i++) {
                        try { cornerHeights[i] = Integer.parseInt(parts[i]); }
                        catch (NumberFormatException ignored) {}
                    }
                }
            }
            String tex = ext.getValue(BlockCollapsible.TEXTURE);
            if (tex != null && !tex.isEmpty()) texName = tex;
        }

        IBakedModel sourceModel = TextureUtils.resolveEncoded(texName);
        int mode = TextureUtils.decodeMode(texName);
        // The fallback sprite is the solid one whatever texture name the state carries.
        return buildQuads(cornerHeights, sourceModel, mode, getSprite("telsadex:dor/solid"));
    }

    private TextureAtlasSprite getSprite(String name) {
        return Minecraft.func_71410_x().func_147117_R().func_110572_b(name);
    }

    private List<BakedQuad> buildQuads(int[] cornerHeights, IBakedModel sourceModel, int mode, TextureAtlasSprite fallback) {
        List<BakedQuad> quads = new ArrayList<>();
        // For example, a height of 8 becomes 0.5 and 16 becomes 1.0.
        float hA = cornerHeights[0] / 16.0F, hB = cornerHeights[1] / 16.0F, hC = cornerHeights[2] / 16.0F, hD = cornerHeights[3] / 16.0F;

        // The top face follows the corner layout of cornerHeights, so a slope runs from 0.0625 to 1.0
        // when A is 1 and C is 16.
        addFace(quads, sourceModel, mode, fallback, EnumFacing.UP, new float[][]{
                {0f, hA, 0f}, {0f, hD, 1f}, {1f, hC, 1f}, {1f, hB, 0f}});
        addFace(quads, sourceModel, mode, fallback, EnumFacing.DOWN, new float[][]{
                {0f, 0f, 0f}, {1f, 0f, 0f}, {1f, 0f, 1f}, {0f, 0f, 1f}});
        // Each side wall takes its top edge from the two corners on that side: north (z=0) uses A
        // and B, south uses C and D, west uses A and D, and east uses B and C.
        addFace(quads, sourceModel, mode, fallback, EnumFacing.NORTH, new float[][]{
                {1f, 0f, 0f}, {0f, 0f, 0f}, {0f, hA, 0f}, {1f, hB, 0f}});
        addFace(quads, sourceModel, mode, fallback, EnumFacing.SOUTH, new float[][]{
                {0f, 0f, 1f}, {1f, 0f, 1f}, {1f, hC, 1f}, {0f, hD, 1f}});
        addFace(quads, sourceModel, mode, fallback, EnumFacing.WEST, new float[][]{
                {0f, 0f, 0f}, {0f, 0f, 1f}, {0f, hD, 1f}, {0f, hA, 0f}});
        addFace(quads, sourceModel, mode, fallback, EnumFacing.EAST, new float[][]{
                {1f, 0f, 1f}, {1f, 0f, 0f}, {1f, hB, 0f}, {1f, hC, 1f}});
        return quads;
    }

    private void addFace(List<BakedQuad> quads, IBakedModel sourceModel, int mode,
                         TextureAtlasSprite fallback, EnumFacing face, float[][] pos) {
        // faceForMode picks which face of the source model to sample for this face under the
        // decoded mode.
        List<TextureUtils.FaceLayer> layers = sourceModel != null
                ? TextureUtils.getFaceLayers(sourceModel, TextureUtils.faceForMode(mode, face)) : null;
        // With no source model or no layers, one quad with the fallback sprite and tint -1 is
        // drawn instead.
        if (layers == null || layers.isEmpty()) {
            quads.add(quad(fallback, -1, face, pos));
            return;
        }
        // Several layers give coplanar quads at the same positions, added in list order, each with
        // its own sprite and tint.
        for (TextureUtils.FaceLayer layer : layers) {
            quads.add(quad(layer.sprite, layer.tintIndex, face, pos));
        }
    }

    private float[] flatNormal(float[][] p) {
        // The normal is the cross product of the two diagonals, p2-p0 and p3-p1. For a flat top at
        // height 1 these are (1,0,1) and (1,0,-1), giving (0,2,0), which normalises to (0,1,0).
        float ux = p[2][0] - p[0][0], uy = p[2][1] - p[0][1], uz = p[2][2] - p[0][2];
        float vx = p[3][0] - p[1][0], vy = p[3][1] - p[1][1], vz = p[3][2] - p[1][2];
        float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // A wall whose two top corners are both 0 has zero area, so both diagonals lie on the x
        // axis and the cross product is zero; up is returned instead of dividing by zero.
        if (len == 0f) return new float[]{0f, 1f, 0f};
        return new float[]{nx / len, ny / len, nz / len};
    }

    /** World-aligned UV (0-16 px). Top face = X/Z; side faces = horizontal/vertical in the wall plane. */
    private float[][] worldUV(float[][] p, float[] n) {
        float nx = Math.abs(n[0]), ny = Math.abs(n[1]), nz = Math.abs(n[2]);
        final float eps = 0.001F;
        int plane;
        // Y must beat both other axes by eps to count as a top face. A slope with A=D=0 and B=C=16
        // has normal (-0.707, 0.707, 0), which fails that test and is textured as a wall by z and
        // height. Ties between x and z go to plane 0.
        if (ny > nx + eps && ny > nz + eps) plane = 1;
        else if (nx >= nz) plane = 0;
        else plane = 2;

        float[][] uv = new float[4][2];
        for (int i = 0; i < 4; i++) {
            float x = p[i][0], y = p[i][1], z = p[i][2];
            float u, v;
            switch (plane) {
                case 1: u = x; v = z; break;
                // v is 1 - y, so the texture's top row lines up with the top of the block.
                case 2: u = x; v = 1f - y; break;
                default: u = z; v = 1f - y; break;
            }
            // Coordinates are clamped to 0..1 and scaled to 16 pixels, so a vertex at y 0.25 on a
            // wall gets v 0.75, which becomes 12.
            uv[i][0] = clamp01(u) * 16f;
            uv[i][1] = clamp01(v) * 16f;
        }
        return uv;
    }

    private float clamp01(float value) {
        if (value < 0f) return 0f;
        if (value > 1f) return 1f;
        return value;
    }

    private BakedQuad quad(TextureAtlasSprite sprite, int tint, EnumFacing face, float[][] pos) {
        // One normal is shared by all four vertices, so every quad is lit flat.
        float[] n = flatNormal(pos);
        float[][] uv = worldUV(pos, n);
        UnpackedBakedQuad.Builder builder = new UnpackedBakedQuad.Builder(format);
        builder.setTexture(sprite);
        // The orientation is the face passed in, not one derived from the sloped normal.
        builder.setQuadOrientation(face);
        builder.setQuadTint(tint);
        for (int i = 0; i < 4; i++) putVertex(builder, sprite, pos[i][0], pos[i][1], pos[i][2], uv[i][0], uv[i][1], n[0], n[1], n[2]);
        return builder.build();
    }

    private void putVertex(UnpackedBakedQuad.Builder builder, TextureAtlasSprite sprite,
                           float x, float y, float z, float u, float v, float nx, float ny, float nz) {
        // Every element of the format is written once per vertex, in format order, so the builder
        // receives a complete vertex for any format.
        for (int e = 0; e < format.func_177345_h(); e++) {
            VertexFormatElement element = format.func_177348_c(e);
            switch (element.func_177375_c()) {
                case POSITION:
                    builder.put(e, x, y, z, 1f);
                    break;
                case COLOR:
                    builder.put(e, 1f, 1f, 1f, 1f);
                    break;
                case UV:
                    if (element.func_177369_e() == 0) {
                        // Only UV set 0 carries the texture. Its 0–16 values go through the
                        // sprite's two methods to land inside that sprite, and any other UV set is
                        // zeroed.
                        builder.put(e, sprite.func_94214_a(u), sprite.func_94207_b(v), 0f, 1f);
                    } else {
                        builder.put(e, 0f, 0f, 0f, 1f);
                    }
                    break;
                case NORMAL:
                    // w is 0 because a normal is a direction, not a point.
                    builder.put(e, nx, ny, nz, 0f);
                    break;
                default:
                    // Elements with no case of their own receive no values.
                    builder.put(e);
                    break;
            }
        }
    }

    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }
    /**
     * Returns the fixed solid sprite, whatever texture the state names.
     */
    @Override public TextureAtlasSprite func_177554_e() { return getSprite("telsadex:dor/solid"); }
    @Override public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        // Transform types not listed below keep the identity, so the model is drawn untransformed
        // for them.
        TRSRTransformation transform = TRSRTransformation.identity();
        switch (cameraTransformType) {
            case GUI:
                // For GUI the model is tilted 30 degrees on X, turned 225 degrees on Y and scaled
                // to 0.625.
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
        // This same model is drawn for every transform type; only the matrix changes.
        return Pair.of(this, transform.getMatrix());
    }
}
