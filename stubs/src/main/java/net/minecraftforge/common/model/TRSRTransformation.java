// Stand-in for the host class net.minecraftforge.common.model.TRSRTransformation (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.model;

import java.util.Optional;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4f;
import javax.vecmath.Vector3f;

/** An affine transformation of a model, as a 4x4 matrix. */
public class TRSRTransformation implements IModelState {
    private static final TRSRTransformation IDENTITY = new TRSRTransformation(null);
    private final Matrix4f matrix;

    /** The matrix (null: identity). */
    public TRSRTransformation(Matrix4f matrix) {
        this.matrix = new Matrix4f();
        if (matrix == null) this.matrix.setIdentity();
        else this.matrix.set(matrix);
    }

    /** Translation · left rotation · scale · right rotation; a null part is the identity. */
    public TRSRTransformation(Vector3f translation, Quat4f leftRot, Vector3f scale, Quat4f rightRot) {
        this(compose(translation, leftRot, scale, rightRot));
    }

    private static Matrix4f compose(Vector3f t, Quat4f l, Vector3f s, Quat4f r) {
        Matrix4f m = new Matrix4f(), part = new Matrix4f();
        m.setIdentity();
        if (t != null) m.setTranslation(t);
        if (l != null) { part.set(l); m.mul(part); }
        if (s != null) { part.setIdentity(); part.m00 = s.x; part.m11 = s.y; part.m22 = s.z; m.mul(part); }
        if (r != null) { part.set(r); m.mul(part); }
        return m;
    }

    public static TRSRTransformation identity() { return IDENTITY; }

    /** A copy of the matrix. */
    public Matrix4f getMatrix() { return new Matrix4f(matrix); }

    /** Rotation by x, y and z degrees about the axes: qX·qY·qZ (Z applied first). */
    public static Quat4f quatFromXYZDegrees(Vector3f xyz) {
        Quat4f q = new Quat4f(), axis = new Quat4f();
        q.set(new AxisAngle4f(1, 0, 0, (float) Math.toRadians(xyz.x)));
        axis.set(new AxisAngle4f(0, 1, 0, (float) Math.toRadians(xyz.y)));
        q.mul(axis);
        axis.set(new AxisAngle4f(0, 0, 1, (float) Math.toRadians(xyz.z)));
        q.mul(axis);
        return q;
    }

    public Optional<TRSRTransformation> apply(Optional<?> part) {
        return part.isPresent() ? Optional.empty() : Optional.of(this);
    }

    public boolean equals(Object o) { return o instanceof TRSRTransformation && matrix.equals(((TRSRTransformation) o).matrix); }
    public int hashCode() { return matrix.hashCode(); }
}
