// Stand-in for the host class net.minecraftforge.client.model.obj.OBJModel (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.obj;

import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.pipeline.UnpackedBakedQuad;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.TRSRTransformation;

/**
 * A loaded .obj model: faces in named groups, each with a material whose map_Kd names its sprite.
 * Baking turns each visible face into one quad (a triangle repeats its last corner), untinted, with
 * white colour, positions and normals transformed by the state's matrix and UVs mapped into the sprite.
 */
public class OBJModel implements IModel {
    public static final String DEFAULT_GROUP = "OBJModel.Default.Element.Name";
    private final List<Face> faces;
    private final Map<String, String> materials;
    private final boolean flipV;

    OBJModel(List<Face> faces, Map<String, String> materials, boolean flipV) {
        this.faces = faces;
        this.materials = materials;
        this.flipV = flipV;
    }

    /** "flip-v": "true" mirrors every texture V (v becomes 1 - v). */
    @Override
    public IModel process(ImmutableMap<String, String> customData) {
        // Only flip-v is honoured, while Forge's OBJ model also takes the ambient and gui3d keys
        // from custom data.
        return new OBJModel(faces, materials, customData.containsKey("flip-v") ? "true".equals(customData.get("flip-v")) : flipV);
    }

    @Override
    public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
        OBJState obj = state instanceof OBJState ? (OBJState) state : null;
        if (obj != null && obj.visibility) {
            for (String group : obj.groups) {
                if (faces.stream().noneMatch(f -> f.groups.contains(group))) throw new IllegalArgumentException("no group " + group + " in the model");
            }
        }
        IModelState pose = obj != null ? obj.parent : state;
        Matrix4f m = pose == null ? TRSRTransformation.identity().getMatrix()
                : pose.apply(Optional.empty()).orElse(TRSRTransformation.identity()).getMatrix();
        List<BakedQuad> quads = new ArrayList<>();
        for (Face face : faces) {
            if (obj == null || face.groups.stream().anyMatch(g -> obj.groups.contains(g) == obj.visibility)) {
                quads.add(bakeFace(face, m, format, textureGetter));
            }
        }
        String first = materials.isEmpty() ? null : materials.values().iterator().next();
        // Bakes to one fixed SimpleBakedModel, while Forge's OBJ model bakes to a baked model that
        // can also read an OBJState from a block's extended state when rendering.
        return new SimpleBakedModel(quads, Collections.emptyMap(), textureGetter.apply(new ResourceLocation(first == null ? "missingno" : first)));
    }

    private BakedQuad bakeFace(Face face, Matrix4f m, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> textureGetter) {
        String texture = materials.get(face.material);
        TextureAtlasSprite sprite = textureGetter.apply(new ResourceLocation(texture == null ? "missingno" : texture));
        Point3f[] p = new Point3f[4];
        for (int i = 0; i < 4; i++) {
            float[] c = face.corners[Math.min(i, face.corners.length - 1)];
            m.transform(p[i] = new Point3f(c[0], c[1], c[2]));
        }
        Vector3f normal = new Vector3f(), a = new Vector3f(), b = new Vector3f();
        for (float[] c : face.corners) if (!Float.isNaN(c[5])) normal.add(new Vector3f(c[5], c[6], c[7]));
        m.transform(normal);
        if (normal.lengthSquared() == 0) {
            a.sub(p[1], p[0]);
            b.sub(p[2], p[0]);
            normal.cross(a, b);
        }
        if (normal.lengthSquared() > 0) normal.normalize();
        UnpackedBakedQuad.Builder builder = new UnpackedBakedQuad.Builder(format);
        builder.setTexture(sprite);
        builder.setQuadOrientation(EnumFacing.func_176737_a(normal.x, normal.y, normal.z));
        for (int i = 0; i < 4; i++) {
            float[] c = face.corners[Math.min(i, face.corners.length - 1)];
            for (int e = 0; e < format.func_177345_h(); e++) {
                VertexFormatElement el = format.func_177348_c(e);
                switch (el.func_177375_c()) {
                    case POSITION: builder.put(e, p[i].x, p[i].y, p[i].z, 1); break;
                    // Every vertex is white here, while Forge's OBJ baking writes the material's
                    // Kd colour.
                    case COLOR: builder.put(e, 1, 1, 1, 1); break;
                    case UV: builder.put(e, el.func_177369_e() != 0 ? new float[2] : new float[]{sprite.func_94214_a(c[3] * 16), sprite.func_94207_b((flipV ? 1 - c[4] : c[4]) * 16)}); break;
                    case NORMAL: builder.put(e, normal.x, normal.y, normal.z, 0); break;
                    default: builder.put(e);
                }
            }
        }
        return builder.build();
    }

    /** A face: its groups, its material and its corners {x, y, z, u, v, nx, ny, nz} (nx NaN: no normal). */
    static final class Face {
        final List<String> groups;
        final String material;
        final float[][] corners;

        Face(List<String> groups, String material, float[][] corners) {
            this.groups = groups;
            this.material = material;
            this.corners = corners;
        }
    }

    /** A pose that shows (visibility true) or hides (false) the listed groups, with the parent's transformation. */
    public static class OBJState implements IModelState {
        final List<String> groups;
        final boolean visibility;
        final IModelState parent;

        public OBJState(List<String> visibleGroups, boolean visibility, IModelState parent) {
            this.groups = visibleGroups;
            this.visibility = visibility;
            this.parent = parent;
        }

        public Optional<TRSRTransformation> apply(Optional<?> part) {
            return parent == null ? Optional.empty() : parent.apply(part);
        }
    }
}
