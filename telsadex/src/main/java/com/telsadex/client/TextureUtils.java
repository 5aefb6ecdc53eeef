package com.telsadex.client;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector4f;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

/**
 * Turns a cover material's encoded state into the baked sprites (and tint indices)
 * needed to retexture a block model.
 *
 * The encoding stored per cover is "<blockRegistryName>|<metadata>|<mode>":
 *  - mode 1: sample the cover's face matching the quad's own face.
 *  - mode 2: sample the cover's top face.
 *  - mode 3: sample the cover's north face.
 */
public final class TextureUtils
{
    /** One sprite layer of a baked model face, with the tint index it renders under. */
    public static final class FaceLayer
    {
        /** Sprite to draw for this quad. */
        public final TextureAtlasSprite sprite;
        /** Tint index for this layer, or -1 for untinted. */
        public final int tintIndex;

        public FaceLayer(TextureAtlasSprite sprite, int tintIndex)
        {
            this.sprite = sprite;
            this.tintIndex = tintIndex;
        }
    }

    /**
     * This order is the fallback priority. UP is checked first, so the top texture wins when the
     * preferred face has no sprite.
     */
    private static final EnumFacing[] FACE_ORDER =
    { EnumFacing.UP, EnumFacing.DOWN, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST,
            EnumFacing.EAST };

    private TextureUtils()
    {
    }

    /**
     * Returns the baked model for an encoded cover, or null if it cannot be
     * resolved (too few parts, air, an unknown block, or bad data).
     */
    public static IBakedModel resolveEncoded(String encoded)
    {
        if (encoded == null) {
            return null;
        }
        String[] parts = encoded.split("\\|");
        if (parts.length < 2) {
            return null;
        }
        int metadata = 0;
        try {
            // Unparsable metadata falls back to 0 instead of rejecting the whole cover.
            metadata = Integer.parseInt(parts[1]);
        } catch (NumberFormatException ignored) {
        }
        return resolveModel(parts[0], metadata);
    }

    /** Extracts the orientation mode (1..3) from an encoded cover, defaulting to 1. */
    public static int decodeMode(String encoded)
    {
        if (encoded == null) {
            return 1;
        }
        String[] parts = encoded.split("\\|");
        if (parts.length < 3) {
            return 1;
        }
        try {
            int mode = Integer.parseInt(parts[2]);
            // Unknown or out-of-range modes are treated as mode 1, the quad's own face.
            return (mode >= 1 && mode <= 3)
                    ? mode : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Resolves which cover face should drive a quad's sprite and tint, given the mode
     * and the quad's base face.
     *
     * @param mode the cover's orientation mode
     * @param baseFace the base block's face the quad belongs to
     * @return the face to sample from the cover model
     */
    public static EnumFacing faceForMode(int mode, EnumFacing baseFace)
    {
        if (mode == 2) {
            return EnumFacing.UP;
        } else if (mode == 3) {
            return EnumFacing.NORTH;
        }
        return baseFace;
    }

    /**
     * Resolves (without caching) the baked model for an encoded cover.
     *
     * @param registryName the placed block's registry name
     * @param metadata the block's metadata value
     * @return the cover's baked model or null if it cannot be resolved
     */
    public static IBakedModel resolveModel(String registryName, int metadata)
    {
        if (registryName == null || registryName.isEmpty()) {
            return null;
        }
        try {
            Block block = Block.func_149684_b(registryName);
            // Air resolves to no model, so an air cover behaves like an unresolvable one.
            if (block == null || block == Blocks.field_150350_a) {
                return null;
            }
            IBlockState state = block.func_176203_a(metadata);
            return Minecraft.func_71410_x().func_175602_ab().func_184389_a(state);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the baked sprite for a cover's specific face. Prefers quads belonging to
     * {@code face}; when that face yields no sprite, falls back to the block's real sprite.
     *
     * @param model the cover's baked model, or null
     * @param face the preferred face to sample (may be null for the block's own sprite)
     * @return the sprite, or null if the model is null
     */
    public static TextureAtlasSprite getFaceSprite(IBakedModel model, EnumFacing face)
    {
        if (model == null) {
            return null;
        }
        if (face != null) {
            try {
                // A throwing or empty face lookup falls through to getRealSprite instead of
                // failing.
                TextureAtlasSprite sprite = firstSprite(model.func_188616_a(null, face, 0L));
                if (sprite != null) {
                    return sprite;
                }
            } catch (Exception ignored) {
            }
        }
        return getRealSprite(model);
    }

    /**
     * Returns the tint index for a cover, or -1 when none can be found. Prefers quads
     * belonging to {@code face}, then falls back to the first sprited quad of the other faces.
     *
     * @param model the cover's baked model, or null
     * @param face the preferred face (may be null)
     * @return the tint index, or -1 if none is found
     */
    public static int getFaceTintIndex(IBakedModel model, EnumFacing face)
    {
        if (model == null) {
            return -1;
        }
        if (face != null) {
            try {
                int tint = firstTint(model.func_188616_a(null, face, 0L));
                // Integer.MIN_VALUE is the "no sprited quad" sentinel, because -1 is a real result
                // meaning untinted.
                if (tint != Integer.MIN_VALUE) {
                    return tint;
                }
            } catch (Exception ignored) {
            }
        }
        // Fall back across all faces, then the general (null face) quads.
        try {
            for (EnumFacing f : FACE_ORDER) {
                int tint = firstTint(model.func_188616_a(null, f, 0L));
                if (tint != Integer.MIN_VALUE) {
                    return tint;
                }
            }
            // Quads with no face are checked only after every face has been tried.
            int general = firstTint(model.func_188616_a(null, null, 0L));
            if (general != Integer.MIN_VALUE) {
                return general;
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Re-textures a base-block quad with the cover sprite and the cover's tint index.
     *
     * @param parent the base-block quad being re-textured
     * @param sprite the cover's sprite to sample
     * @param tintIndex the cover's tint index, or -1 for untinted
     * @return a quad with the cover sprite and tint
     */
    public static BakedQuad retexture(BakedQuad parent, TextureAtlasSprite sprite, int tintIndex)
    {
        BakedQuad remapped = new BakedQuadRetextured(parent, sprite);
        // When the tint already matches, the retextured quad is returned as is, with no second
        // copy.
        if (tintIndex == remapped.func_178211_c()) {
            return remapped;
        }
        // A BakedQuad is rebuilt from the retextured data only to change the tint index.
        return new BakedQuad(remapped.func_178209_a(), tintIndex, remapped.func_178210_d(), sprite,
                remapped.shouldApplyDiffuseLighting(), remapped.getFormat());
    }

    /**
     * Collects the ordered sprite layers of a cover's chosen face, each with its own tint index.
     * Falls back across all faces, then the general quads, then the block's real sprite.
     *
     * @param model the cover's baked model, or null
     * @param face the preferred face (may be null)
     * @return the ordered, de-duplicated sprite layers (never null; may be empty)
     */
    public static List<FaceLayer> getFaceLayers(IBakedModel model, EnumFacing face)
    {
        List<FaceLayer> layers = new ArrayList<>();
        if (model == null) {
            return layers;
        }
        if (face != null) {
            collectLayers(layers, safeQuads(model, face));
        }
        if (layers.isEmpty()) {
            // Stops at the first face that yields layers, so layers from different faces are never
            // mixed.
            for (EnumFacing f : FACE_ORDER) {
                collectLayers(layers, safeQuads(model, f));
                if (!layers.isEmpty()) {
                    break;
                }
            }
        }
        if (layers.isEmpty()) {
            // Quads with no face are tried only when no face produced a layer.
            collectLayers(layers, safeQuads(model, null));
        }
        if (layers.isEmpty()) {
            TextureAtlasSprite sprite = getRealSprite(model);
            if (sprite != null) {
                // The last-resort layer is untinted, since no quad supplied a tint.
                layers.add(new FaceLayer(sprite, -1));
            }
        }
        return layers;
    }

    /**
     * Appends the cover quads for one face, one per sprite layer, using the quad's own face.
     * {@code worldUv} re-maps UVs from the quad's world position instead of its original UVs.
     * If the cover has no layers, the parent quad is kept as is.
     */
    public static void addCoverQuads(List<BakedQuad> out, BakedQuad parent, IBakedModel coverModel, int mode,
            boolean worldUv)
    {
        addCoverQuads(out, parent, coverModel, mode, worldUv, parent.func_178210_d());
    }

    /**
     * Appends the cover quads for one face, sampling the cover by {@code baseFace} instead of
     * the quad's own face.
     */
    public static void addCoverQuads(List<BakedQuad> out, BakedQuad parent, IBakedModel coverModel, int mode,
            boolean worldUv, EnumFacing baseFace)
    {
        List<FaceLayer> layers = getFaceLayers(coverModel, faceForMode(mode, baseFace));
        // With no cover layers, the base quad is kept, so the face still renders instead of
        // vanishing.
        if (layers.isEmpty()) {
            out.add(parent);
            return;
        }
        // Each layer becomes its own quad, in order, so overlay layers stack on the base layer.
        for (FaceLayer layer : layers) {
            out.add(worldUv ? worldUvQuad(parent, layer.sprite, layer.tintIndex)
                    : retexture(parent, layer.sprite, layer.tintIndex));
        }
    }

    /**
     * Appends world-UV cover quads for a slab face, where vertical faces measure V downward
     * from the quad's own top edge rather than from the block top.
     */
    public static void addCoverQuadsSlab(List<BakedQuad> out, BakedQuad parent, IBakedModel coverModel, int mode,
            EnumFacing baseFace)
    {
        List<FaceLayer> layers = getFaceLayers(coverModel, faceForMode(mode, baseFace));
        if (layers.isEmpty()) {
            out.add(parent);
            return;
        }
        for (FaceLayer layer : layers) {
            out.add(worldUvQuad(parent, layer.sprite, layer.tintIndex, true));
        }
    }

    /**
     * The side that {@code matrix} turns {@code face} to: the face's normal is turned as a
     * direction (w = 0), so translations leave it alone. A null face stays null.
     */
    public static EnumFacing transformFace(EnumFacing face, Matrix4f matrix)
    {
        if (face == null) {
            return null;
        }
        Vector4f normal = new Vector4f(face.func_82601_c(), face.func_96559_d(), face.func_82599_e(), 0);
        matrix.transform(normal);
        return EnumFacing.func_176737_a(normal.x, normal.y, normal.z);
    }

    /**
     * The side of the untransformed model whose quads {@code matrix} turns to {@code side}, so a
     * model is asked for the quads that end up on the side the renderer culls by.
     */
    public static EnumFacing sourceSide(EnumFacing side, Matrix4f matrix)
    {
        Matrix4f inverse = new Matrix4f(matrix);
        inverse.invert();
        return transformFace(side, inverse);
    }

    /** Face a quad points toward (nearest axis of its geometric normal). */
    public static EnumFacing faceFromNormal(BakedQuad quad)
    {
        int[] v = quad.func_178209_a();
        int s = quad.getFormat().func_181719_f();
        // Only the first three vertices are read, and each vertex's first three ints are its
        // position. The stride s is the vertex size in ints, so vertex k starts at k * s.
        float ax = Float.intBitsToFloat(v[0]), ay = Float.intBitsToFloat(v[1]), az = Float.intBitsToFloat(v[2]);
        float bx = Float.intBitsToFloat(v[s]), by = Float.intBitsToFloat(v[s + 1]), bz = Float.intBitsToFloat(v[s + 2]);
        float cx = Float.intBitsToFloat(v[2 * s]), cy = Float.intBitsToFloat(v[2 * s + 1]), cz = Float.intBitsToFloat(v[2 * s + 2]);
        float ux = bx - ax, uy = by - ay, uz = bz - az;
        float vx = cx - ax, vy = cy - ay, vz = cz - az;
        // Normal = u x v.
        float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
        float anx = Math.abs(nx), any = Math.abs(ny), anz = Math.abs(nz);
        float th = 0.001f;
        // A 0.001 margin keeps near-ties stable: Y wins only when it is clearly the largest
        // component, and an X/Z tie goes to X. For example, a normal of (1, 1, 0) maps to EAST,
        // not UP.
        if (any > anx + th && any > anz + th) {
            return ny >= 0f ? EnumFacing.UP : EnumFacing.DOWN;
        }
        if (anx >= anz) {
            return nx >= 0f ? EnumFacing.EAST : EnumFacing.WEST;
        }
        return nz >= 0f ? EnumFacing.SOUTH : EnumFacing.NORTH;
    }

    /**
     * Re-computes a quad's UVs from its world position, projected onto the dominant plane
     * of the face, so a fine pattern stays aligned to the block on every face. Quads that are
     * thin along two or more axes fall back to a plain retexture.
     */
    public static BakedQuad worldUvQuad(BakedQuad parent, TextureAtlasSprite sprite, int tintIndex)
    {
        return worldUvQuad(parent, sprite, tintIndex, false);
    }

    public static BakedQuad worldUvQuad(BakedQuad parent, TextureAtlasSprite sprite, int tintIndex,
            boolean slabSide)
    {
        VertexFormat format = parent.getFormat();
        int size = format.func_181719_f();
        int uvIndex = -1, elementIndex = 0;
        for (VertexFormatElement el : format.func_177343_g()) {
            if (el.func_177375_c() == VertexFormatElement.EnumUsage.UV && el.func_177369_e() == 0) {
                // The offset is given in bytes and the vertex data is an int array, so dividing by
                // 4 gives the int index of U. V is the int right after it.
                uvIndex = format.func_181720_d(elementIndex) / 4;
                break;
            }
            elementIndex++;
        }
        // A format with no primary UV element cannot take world UVs, so the quad keeps its
        // original UV layout.
        if (uvIndex < 0) {
            return retexture(parent, sprite, tintIndex);
        }
        // The data is cloned so the parent quad's shared vertex array is never changed.
        int[] data = parent.func_178209_a().clone();

        float[] px = new float[4], py = new float[4], pz = new float[4];
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int o = i * size;
            float x = Float.intBitsToFloat(data[o]);
            float y = Float.intBitsToFloat(data[o + 1]);
            float z = Float.intBitsToFloat(data[o + 2]);
            px[i] = x;
            py[i] = y;
            pz[i] = z;
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
            if (z < minZ) {
                minZ = z;
            }
            if (z > maxZ) {
                maxZ = z;
            }
        }
        // A flat face is thin along one axis only. Two or more thin axes mean a line-like sliver,
        // where the planar projection would collapse to a point or edge.
        int thin = 0;
        if (maxX - minX < 0.1f) {
            thin++;
        }
        if (maxY - minY < 0.1f) {
            thin++;
        }
        if (maxZ - minZ < 0.1f) {
            thin++;
        }
        if (thin >= 2) {
            return retexture(parent, sprite, tintIndex);
        }

        float e1x = px[1] - px[0], e1y = py[1] - py[0], e1z = pz[1] - pz[0];
        float e2x = px[2] - px[0], e2y = py[2] - py[0], e2z = pz[2] - pz[0];
        float nx = Math.abs(e1y * e2z - e1z * e2y);
        float ny = Math.abs(e1z * e2x - e1x * e2z);
        float nz = Math.abs(e1x * e2y - e1y * e2x);
        float th = 0.001f;
        int axis;
        // Uses the same margin and tie-break rule as faceFromNormal, so both pick the same axis
        // for a quad.
        if (ny > nx + th && ny > nz + th) {
            axis = 1;
        } else if (nx >= nz) {
            axis = 0;
        } else {
            axis = 2;
        }
        for (int i = 0; i < 4; i++) {
            int o = i * size;
            float wx = px[i], wy = py[i], wz = pz[i];
            float u, v;
            switch (axis) {
            case 1: // horizontal face: project onto XZ
                u = wx;
                v = wz;
                break;
            case 2: // Z-facing face: project onto XY
                u = wx;
                // For a slab side, V is measured from the quad's own top edge. With the top at
                // y=0.5, a vertex at y=0 gets v=0.5. Without this it would get 1.0, so the bottom
                // half of the texture would show instead of the top.
                v = slabSide ? maxY - wy : 1.0f - wy;
                break;
            default: // X-facing face: project onto ZY
                u = wz;
                v = slabSide ? maxY - wy : 1.0f - wy;
                break;
            }
            // Positions outside the 0..1 block are clamped, so geometry past the block edge
            // repeats the edge texel instead of sampling a neighbouring atlas sprite.
            u = u < 0 ? 0 : (u > 1 ? 1 : u);
            v = v < 0 ? 0 : (v > 1 ? 1 : v);
            // The sprite's interpolation takes pixel units from 0 to 16, so the 0..1 block
            // coordinate is scaled by 16.
            data[o + uvIndex] = Float.floatToRawIntBits(sprite.func_94214_a(u * 16.0f));
            data[o + uvIndex + 1] = Float.floatToRawIntBits(sprite.func_94207_b(v * 16.0f));
        }
        return new BakedQuad(data, tintIndex, parent.func_178210_d(), sprite, parent.shouldApplyDiffuseLighting(),
                format);
    }

    private static List<BakedQuad> safeQuads(IBakedModel model, EnumFacing face)
    {
        try {
            // Exceptions become null, which collectLayers treats as no quads.
            return model.func_188616_a(null, face, 0L);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void collectLayers(List<FaceLayer> out, List<BakedQuad> quads)
    {
        if (quads == null) {
            return;
        }
        for (BakedQuad quad : quads) {
            TextureAtlasSprite sprite = quad.func_187508_a();
            // Quads without a sprite add no layer.
            if (sprite == null) {
                continue;
            }
            int tint = quad.func_178211_c();
            boolean duplicate = false;
            for (FaceLayer existing : out) {
                // Sprites are compared by identity together with the tint. The same sprite under
                // another tint counts as a separate layer.
                if (existing.sprite == sprite && existing.tintIndex == tint) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                out.add(new FaceLayer(sprite, tint));
            }
        }
    }

    /**
     * Returns the first real sprite from a model, probing each face then the general (null
     * face) quads and finally the particle sprite.
     *
     * @param model the cover's baked model, or null
     * @return the cover's sprite, or null if the model is null
     */
    public static TextureAtlasSprite getRealSprite(IBakedModel model)
    {
        if (model == null) {
            return null;
        }
        try {
            for (EnumFacing face : FACE_ORDER) {
                TextureAtlasSprite sprite = firstSprite(model.func_188616_a(null, face, 0L));
                if (sprite != null) {
                    return sprite;
                }
            }
            TextureAtlasSprite sprite = firstSprite(model.func_188616_a(null, null, 0L));
            if (sprite != null) {
                return sprite;
            }
        } catch (Exception ignored) {
        }
        // Reached when no quad has a sprite or the quad lookup throws. The particle sprite is used
        // as the final source.
        return model.func_177554_e();
    }

    /** Returns the first quad sprite in the list, or null if none. */
    private static TextureAtlasSprite firstSprite(List<BakedQuad> quads)
    {
        if (quads == null) {
            return null;
        }
        for (BakedQuad quad : quads) {
            if (quad.func_187508_a() != null) {
                return quad.func_187508_a();
            }
        }
        return null;
    }

    /** Returns the tintIndex of the first quad with a sprite, or Integer.MIN_VALUE if none. */
    private static int firstTint(List<BakedQuad> quads)
    {
        if (quads == null) {
            return Integer.MIN_VALUE;
        }
        for (BakedQuad quad : quads) {
            if (quad.func_187508_a() != null) {
                return quad.func_178211_c();
            }
        }
        return Integer.MIN_VALUE;
    }
}
