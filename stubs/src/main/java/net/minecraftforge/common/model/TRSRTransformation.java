// Stand-in for the host class net.minecraftforge.common.model.TRSRTransformation (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.model;

import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3f;

public class TRSRTransformation implements IModelState {
    protected TRSRTransformation() {
    }
    public TRSRTransformation(Matrix4f p0) {
    }
    public TRSRTransformation(Vector3f p0, Quat4f p1, Vector3f p2, Quat4f p3) {
    }
    public Matrix4f getMatrix() { return null; }
    public static TRSRTransformation identity() { return null; }
    public static Quat4f quatFromXYZDegrees(Vector3f p0) { return null; }
}
