// Stand-in for the host class net.minecraftforge.client.model.obj.OBJLoader (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.obj;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;

/**
 * Reads Wavefront .obj models (and their .mtl) from the classpath for the added domains: mtllib, o/g,
 * v, vt, vn, usemtl and faces of 3 or 4 corners (v/vt/vn, v//vn, v/vt, v); newmtl and map_Kd.
 */
public enum OBJLoader {
    INSTANCE;
    private final Set<String> domains = new HashSet<>();

    public void addDomain(String domain) { domains.add(domain.toLowerCase()); }

    public boolean accepts(ResourceLocation location) {
        return domains.contains(location.func_110624_b()) && location.func_110623_a().endsWith(".obj");
    }

    /**
     * Parses the files afresh on every call, while Forge's loader caches each model it has loaded.
     */
    public IModel loadModel(ResourceLocation location) throws Exception {
        String path = "assets/" + location.func_110624_b() + "/models/" + location.func_110623_a();
        Map<String, String> materials = new LinkedHashMap<>();
        List<OBJModel.Face> faces = new ArrayList<>();
        List<float[]> v = new ArrayList<>(), vt = new ArrayList<>(), vn = new ArrayList<>();
        List<String> groups = Collections.singletonList(OBJModel.DEFAULT_GROUP);
        String material = null;
        // Files are read through the context class loader here, while Forge's loader reads them
        // through the resource manager, so resource packs are not consulted.
        for (String[] line : read(path)) {
            switch (line[0]) {
                case "mtllib":
                    String name = null;
                    for (String[] m : read(path.substring(0, path.lastIndexOf('/') + 1) + line[1])) {
                        // Only newmtl and map_Kd are kept, while Forge's material library also
                        // reads the diffuse colour Kd.
                        if (m[0].equals("newmtl")) materials.put(name = m[1], null);
                        else if (m[0].equals("map_Kd")) materials.put(name, m[1]);
                    }
                    break;
                case "o": case "g": groups = Arrays.asList(line).subList(1, line.length); break;
                case "usemtl": material = line[1]; break;
                case "v": v.add(floats(line)); break;
                case "vt": vt.add(floats(line)); break;
                case "vn": vn.add(floats(line)); break;
                case "f":
                    float[][] corners = new float[line.length - 1][];
                    for (int i = 1; i < line.length; i++) {
                        String[] idx = line[i].split("/");
                        float[] c = new float[8], p = v.get(Integer.parseInt(idx[0]) - 1);
                        System.arraycopy(p, 0, c, 0, 3);
                        float[] uv = idx.length > 1 && !idx[1].isEmpty() ? vt.get(Integer.parseInt(idx[1]) - 1) : new float[]{i == 2 || i == 3 ? 1 : 0, i > 2 ? 1 : 0};
                        System.arraycopy(uv, 0, c, 3, 2);
                        if (idx.length > 2) System.arraycopy(vn.get(Integer.parseInt(idx[2]) - 1), 0, c, 5, 3);
                        else c[5] = Float.NaN;
                        corners[i - 1] = c;
                    }
                    faces.add(new OBJModel.Face(groups, material, corners));
                    break;
                default:
            }
        }
        return new OBJModel(faces, materials, false);
    }

    private static float[] floats(String[] line) {
        float[] f = new float[line.length - 1];
        for (int i = 1; i < line.length; i++) f[i - 1] = Float.parseFloat(line[i]);
        return f;
    }

    /** The non-empty, non-comment lines of a classpath resource, split at whitespace. */
    private static List<String[]> read(String path) throws Exception {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(path);
        List<String[]> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String s; (s = r.readLine()) != null; ) {
                s = s.trim();
                if (!s.isEmpty() && !s.startsWith("#")) lines.add(s.split("\\s+"));
            }
        }
        return lines;
    }
}
