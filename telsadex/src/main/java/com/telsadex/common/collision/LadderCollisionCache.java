/*
 * Reads collision boxes for ladder models from the ladder OBJ resource, which is parsed on first
 * use and kept for the life of the class. load collects vertices and faces per object or group and
 * keeps groups named as a number followed by _collider. extractBoxes splits each such group's
 * faces into connected vertex sets with a union-find and bounds each set. getBoxes looks up the
 * model number and falls back to a thin back slab when nothing usable exists.
 */
package com.telsadex.common.collision;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.AxisAlignedBB;

public final class LadderCollisionCache
{

    private static final String OBJ_PATH = "/assets/telsadex/models/block/ladder/ladder.obj";
    /**
     * Full width and height, occupying z 0.875 to 1.
     */
    private static final AxisAlignedBB FALLBACK = new AxisAlignedBB(0, 0, 0.875, 1, 1, 1);

    /**
     * Volatile so that the double-checked lazy load in getBoxes publishes a fully built map to
     * other threads.
     */
    private static volatile Map<Integer, List<AxisAlignedBB>> CACHE = null;

    private LadderCollisionCache() {}

    public static List<AxisAlignedBB> getBoxes(int modelId)
    {
        if (CACHE == null) {
            synchronized (LadderCollisionCache.class) {
                if (CACHE == null) CACHE = load();
            }
        }
        List<AxisAlignedBB> boxes = CACHE.get(modelId);
        // An unknown number, or a collider whose sets are all flat, yields the fallback; otherwise
        // the cached list itself is returned, so changing it would change later results.
        if (boxes == null || boxes.isEmpty()) return Collections.singletonList(FALLBACK);
        return boxes;
    }

    private static Map<Integer, List<AxisAlignedBB>> load()
    {
        Map<Integer, List<AxisAlignedBB>> result = new HashMap<>();
        List<float[]> verts = new ArrayList<>();
        Map<String, List<List<Integer>>> groupFaces = new HashMap<>();
        String currentGroup = null;

        try (InputStream stream = LadderCollisionCache.class.getResourceAsStream(OBJ_PATH)) {
            BufferedReader br = stream != null ? new BufferedReader(new InputStreamReader(stream)) : null;
            // A missing resource, like any read or parse error below, leaves the map empty, and
            // since that map is cached, every model number then gets the fallback.
            if (br == null) return result;

            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("v ")) {
                    String[] parts = line.split("\\s+");
                    // Only the first three coordinates are kept; OBJ vertex numbering is global
                    // across the file, so all groups index this one list.
                    verts.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                } else if (line.startsWith("o ") || line.startsWith("g ")) {
                    currentGroup = line.substring(2).trim();
                    groupFaces.computeIfAbsent(currentGroup, k -> new ArrayList<>());
                } else if (line.startsWith("f ") && currentGroup != null) {
                    String[] parts = line.split("\\s+");
                    List<Integer> faceIndices = new ArrayList<>();
                    for (int i = 1; i < parts.length; i++) {
                        String token = parts[i].split("/")[0];
                        // Keeps the vertex index before any slash and turns OBJ's 1-based index
                        // into a 0-based index into verts.
                        faceIndices.add(Integer.parseInt(token) - 1);
                    }
                    groupFaces.get(currentGroup).add(faceIndices);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        for (Map.Entry<String, List<List<Integer>>> entry : groupFaces.entrySet()) {
            String name = entry.getKey();
            if (!name.endsWith("_collider")) continue;

            String idStr = name.substring(0, name.length() - "_collider".length());
            int modelId;
            try {
                // For example, 12_collider gives 12, while a name whose prefix is not an integer
                // is skipped; if two names map to one number, whichever the HashMap iteration
                // reaches last is kept.
                modelId = Integer.parseInt(idStr);
            } catch (NumberFormatException e) {
                continue;
            }

            result.put(modelId, extractBoxes(verts, entry.getValue()));
        }

        return result;
    }

    private static List<AxisAlignedBB> extractBoxes(List<float[]> verts, List<List<Integer>> faces)
    {
        // One box per connected vertex group of the collider mesh; flat groups are skipped.
        List<List<Integer>> components = connectedComponents(faces);
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (List<Integer> componentVertices : components) {
            float minX = Float.POSITIVE_INFINITY, minY = Float.POSITIVE_INFINITY, minZ = Float.POSITIVE_INFINITY;
            float maxX = Float.NEGATIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY, maxZ = Float.NEGATIVE_INFINITY;
            for (int vi : componentVertices) {
                float[] v = verts.get(vi);
                if (v[0] < minX) minX = v[0];
                if (v[1] < minY) minY = v[1];
                if (v[2] < minZ) minZ = v[2];
                if (v[0] > maxX) maxX = v[0];
                if (v[1] > maxY) maxY = v[1];
                if (v[2] > maxZ) maxZ = v[2];
            }
            // A set with no extent on some axis, such as a single flat quad, adds no box.
            if (maxX > minX && maxY > minY && maxZ > minZ) {
                boxes.add(new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ));
            }
        }
        return boxes;
    }

    private static List<List<Integer>> connectedComponents(List<List<Integer>> faces)
    {
        Map<Integer, Integer> parent = new HashMap<>();
        for (List<Integer> face : faces) {
            // Every vertex starts as its own root, and each vertex of a face is then joined under
            // the root of the face's first vertex.
            for (int v : face) parent.putIfAbsent(v, v);
            int root = find(parent, face.get(0));
            for (int i = 1; i < face.size(); i++) {
                int r = find(parent, face.get(i));
                if (r != root) parent.put(r, root);
            }
        }

        // Vertices are grouped by their final root, so faces 0,1,2 and 2,3,4 form one set through
        // shared vertex 2, while 5,6,7 stays separate.
        Map<Integer, List<Integer>> groups = new HashMap<>();
        for (int v : parent.keySet()) {
            int r = find(parent, v);
            groups.computeIfAbsent(r, k -> new ArrayList<>()).add(v);
        }
        return new ArrayList<>(groups.values());
    }

    private static int find(Map<Integer, Integer> parent, int v)
    {
        // The vertex must already be in the map, which connectedComponents ensures; the walk up
        // the parents finds the root, and the loop after it points each vertex on that path
        // straight at the root so later finds are shorter.
        int p = parent.get(v);
        while (p != parent.get(p)) p = parent.get(p);
        while (parent.get(v) != p) {
            int next = parent.get(v);
            parent.put(v, p);
            v = next;
        }
        return p;
    }

}
