/*
 * Builds collision boxes for wedge shapes from a bundled OBJ resource on the first call to either
 * public getter, then caches them for all later calls. getData runs loadAndVoxelize once under
 * double-checked locking. Loading reads vertices and "o" groups and fan-triangulates the faces.
 * For each group whose name parses as an integer, it samples an 8x8x8 grid of voxel centres by
 * ray-casting, merges filled runs along X into boxes, and computes a vertex bounding box. Both
 * getters return the full unit cube when a model id has no entry.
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

/** Provides voxelized collision box data for wedge model variants, computed once and cached. */
public final class WedgeCollisionCache {

    private WedgeCollisionCache() {}

    private static final String OBJ_PATH = "/assets/telsadex/models/block/wedge/wedge.obj";
    /**
     * Gives a voxel size of 1/8 = 0.125, so each group tests 512 voxel centres, each against every
     * triangle of the group.
     */
    private static final int RESOLUTION = 8;

    /** Fallback for models with no sub-boxes or bounds. */
    private static final AxisAlignedBB FALLBACK = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    private static final class CollisionData {
        private final Map<Integer, List<AxisAlignedBB>> boxes;
        private final Map<Integer, AxisAlignedBB> bounds;

        private CollisionData(Map<Integer, List<AxisAlignedBB>> boxes, Map<Integer, AxisAlignedBB> bounds) {
            this.boxes = boxes;
            this.bounds = bounds;
        }
    }

    /**
     * Volatile is required by the double-checked locking in getData, so that a thread reading a
     * non-null value sees a fully built CollisionData.
     */
    private static volatile CollisionData DATA = null;

    /** Returns the list of collision sub-boxes for the given model index. */
    public static List<AxisAlignedBB> getBoxes(int modelId) {
        CollisionData data = getData();
        List<AxisAlignedBB> list = data.boxes.get(modelId);
        // An empty list happens when no voxel centre of a group tests as inside, for example a
        // group too thin to contain any centre.
        return (list == null || list.isEmpty()) ? Collections.singletonList(FALLBACK) : list;
    }

    /** Returns the bounding box for the given model index. */
    public static AxisAlignedBB getBounds(int modelId) {
        CollisionData data = getData();
        AxisAlignedBB box = data.bounds.get(modelId);
        return box != null ? box : FALLBACK;
    }

    /** Lazily loads and voxelizes the wedge OBJ model, caching the resulting collision data. */
    private static CollisionData getData() {
        if (DATA == null) {
            synchronized (WedgeCollisionCache.class) {
                if (DATA == null) {
                    // Runs once per class load; a missing resource or a parse error still stores
                    // empty maps, so every id then gets FALLBACK for the rest of the run.
                    DATA = loadAndVoxelize();
                }
            }
        }
        return DATA;
    }

    /** Parses the wedge OBJ model, voxelizes each model group, and computes its bounding box. */
    private static CollisionData loadAndVoxelize() {
        Map<Integer, List<AxisAlignedBB>> boxesByModel = new HashMap<>();
        Map<Integer, AxisAlignedBB> boundsByModel = new HashMap<>();

        List<float[]> verts = new ArrayList<>();
        Map<String, List<int[]>> groupTris = new HashMap<>();
        String currentGroup = null;

        try (InputStream stream = WedgeCollisionCache.class.getResourceAsStream(OBJ_PATH);
             BufferedReader br = stream != null ? new BufferedReader(new InputStreamReader(stream)) : null) {

            // br is null only when the resource stream could not be found.
            if (br == null) {
                return new CollisionData(boxesByModel, boundsByModel);
            }

            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("v ")) {
                    String[] parts = line.split("\\s+");
                    verts.add(new float[]{
                        Float.parseFloat(parts[1]),
                        Float.parseFloat(parts[2]),
                        Float.parseFloat(parts[3])
                    });
                }
                else if (line.startsWith("o ")) {
                    // computeIfAbsent means a group name that appears twice keeps adding to its
                    // existing triangle list instead of replacing it.
                    currentGroup = line.substring(2).trim();
                    groupTris.computeIfAbsent(currentGroup, k -> new ArrayList<>());
                }
                else if (line.startsWith("f ") && currentGroup != null) {
                    // Faces that come before the first "o" line never reach here, because of the
                    // currentGroup check.
                    String[] parts = line.split("\\s+");
                    int[] indices = new int[parts.length - 1];
                    for (int i = 1; i < parts.length; i++) {
                        // Face tokens may be "v", "v/vt" or "v/vt/vn"; only the vertex index is
                        // kept, and it is shifted from OBJ's 1-based numbering to 0-based.
                        String token = parts[i].split("/")[0];
                        indices[i - 1] = Integer.parseInt(token) - 1;
                    }
                    List<int[]> triList = groupTris.get(currentGroup);
                    // Triangulate polygon face (fan from first vertex)
                    for (int i = 1; i < indices.length - 1; i++) {
                        // Fan triangulation turns a quad with indices a,b,c,d into triangles
                        // (a,b,c) and (a,c,d); a triangle gives exactly one.
                        triList.add(new int[]{ indices[0], indices[i], indices[i + 1] });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new CollisionData(boxesByModel, boundsByModel);
        }

        // Voxelize each group
        for (Map.Entry<String, List<int[]>> entry : groupTris.entrySet()) {
            try {
                // A group name that is not an integer throws here, and the whole group is skipped
                // below.
                int modelId = Integer.parseInt(entry.getKey());
                List<int[]> triangles = entry.getValue();
                boxesByModel.put(modelId, voxelize(verts, triangles));

                AxisAlignedBB bounds = computeBounds(verts, triangles);
                if (bounds != null) {
                    boundsByModel.put(modelId, bounds);
                }
            } catch (NumberFormatException ignored) {
                // Skip non-numeric group names
            }
        }

        return new CollisionData(boxesByModel, boundsByModel);
    }

    // --- Voxelizer ---

    /** Rasterizes triangles into a voxel grid using ray-casting, then merges voxels into larger boxes. */
    private static List<AxisAlignedBB> voxelize(List<float[]> verts, List<int[]> triangles) {
        boolean[][][] grid = new boolean[RESOLUTION][RESOLUTION][RESOLUTION];
        float vSize = 1.0f / RESOLUTION;

        for (int x = 0; x < RESOLUTION; x++) {
            for (int y = 0; y < RESOLUTION; y++) {
                for (int z = 0; z < RESOLUTION; z++) {
                    // Samples the centre of each voxel, for example x=0 gives 0.0625, so centres
                    // never lie on the cube faces.
                    float cx = (x + 0.5f) * vSize;
                    float cy = (y + 0.5f) * vSize;
                    float cz = (z + 0.5f) * vSize;
                    grid[x][y][z] = isInside(cx, cy, cz, verts, triangles);
                }
            }
        }

        return mergeGreedy(grid, vSize);
    }

    /** Casts a ray along +X and counts ray-triangle crossings; odd count means inside. */
    private static boolean isInside(float px, float py, float pz, List<float[]> verts, List<int[]> triangles) {
        int count = 0;
        for (int[] tri : triangles) {
            if (rayTriangleHit(px, py, pz, verts.get(tri[0]), verts.get(tri[1]), verts.get(tri[2]))) {
                count++;
            }
        }
        // Parity test: a closed mesh is crossed an odd number of times by a ray starting inside
        // it.
        return (count & 1) == 1;
    }

    /** Möller-Trumbore ray-triangle intersection (ray direction is +X). */
    private static boolean rayTriangleHit(float ox, float oy, float oz,
                                           float[] v0, float[] v1, float[] v2) {
        final float EPS = 1e-7f;
        float e1x = v1[0] - v0[0], e1y = v1[1] - v0[1], e1z = v1[2] - v0[2];
        float e2x = v2[0] - v0[0], e2y = v2[1] - v0[1], e2z = v2[2] - v0[2];

        // h = cross(dir=(1,0,0), e2) = (0, -e2z, e2y)
        float hx = 0f, hy = -e2z, hz = e2y;

        float a = e1x * hx + e1y * hy + e1z * hz;
        // A near-zero determinant means the ray runs parallel to the triangle's plane, so it is
        // treated as a miss.
        if (a > -EPS && a < EPS) return false;
        float f = 1f / a;

        float sx = ox - v0[0], sy = oy - v0[1], sz = oz - v0[2];
        float u = f * (sx * hx + sy * hy + sz * hz);
        // u and v are barycentric coordinates; the hit lies inside the triangle only when u >= 0,
        // v >= 0 and u + v <= 1.
        if (u < 0f || u > 1f) return false;

        // q = cross(s, e1)
        float qx = sy * e1z - sz * e1y;
        float qy = sz * e1x - sx * e1z;
        float qz = sx * e1y - sy * e1x;

        float v = f * qx; // dot(dir=(1,0,0), q) = qx
        if (v < 0f || u + v > 1f) return false;

        float t = f * (e2x * qx + e2y * qy + e2z * qz);
        // t is the distance along +X; requiring t > EPS ignores triangles behind the sample point
        // or passing through it.
        return t > EPS;
    }

    // --- Bounds computation ---

    /** Computes the axis-aligned bounding box enclosing all vertices of the given triangles. */
    private static AxisAlignedBB computeBounds(List<float[]> verts, List<int[]> triangles) {
        if (triangles.isEmpty()) return null;
        // Starting min at 1 and max at 0 means the result always has min <= 1 and max >= 0 on each
        // axis, whatever the vertices.
        double minX = 1, minY = 1, minZ = 1, maxX = 0, maxY = 0, maxZ = 0;
        boolean found = false;
        for (int[] tri : triangles) {
            for (int idx : tri) {
                float[] v = verts.get(idx);
                if (v[0] < minX) minX = v[0];
                if (v[1] < minY) minY = v[1];
                if (v[2] < minZ) minZ = v[2];
                if (v[0] > maxX) maxX = v[0];
                if (v[1] > maxY) maxY = v[1];
                if (v[2] > maxZ) maxZ = v[2];
                found = true;
            }
        }
        // Returns null for a box that is flat on any axis, for example all vertices sharing one Y,
        // so getBounds then falls back to the unit cube.
        if (!found || maxX <= minX || maxY <= minY || maxZ <= minZ) return null;
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // --- Greedy box merging ---

    /** Scans the voxel grid along X and merges runs of filled voxels into single AABBs. */
    private static List<AxisAlignedBB> mergeGreedy(boolean[][][] grid, float vSize) {
        List<AxisAlignedBB> result = new ArrayList<>();
        // Treats the grid as a cube and takes its edge length from the first dimension.
        int size = grid.length;

        // Scan each Y/Z row along X for runs of filled voxels
        for (int y = 0; y < size; y++) {
            for (int z = 0; z < size; z++) {
                int x = 0;
                while (x < size) {
                    if (!grid[x][y][z]) {
                        x++;
                        continue;
                    }
                    int start = x;
                    while (x < size && grid[x][y][z]) x++;
                    // end is exclusive: filled cells x=2..4 give start 2 and end 5, which is a box
                    // from 0.25 to 0.625 on X with one voxel of height and depth. Runs are merged
                    // only along X, so a row holds at most 4 boxes and a group at most 256.
                    int end = x;

                    result.add(new AxisAlignedBB(
                        start * vSize, y * vSize, z * vSize,
                        end   * vSize, (y + 1) * vSize, (z + 1) * vSize));
                }
            }
        }

        return result;
    }
}
