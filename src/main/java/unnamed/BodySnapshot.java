/*
 * Holds a linear velocity vector, an angular velocity and an angle, and copies them either into a
 * new object (clone, copy constructor) or into an existing one (copyFrom).
 */
package unnamed;

import org.jbox2d.common.Vec2;

public class BodySnapshot {

    public final Vec2 linearVelocity;
    public float angularVelocity = 0f;
    public float angle = 0f;

    public BodySnapshot() {
        linearVelocity = new Vec2();
    }

    @Override
    public BodySnapshot clone() {
        return new BodySnapshot(this);
    }

    public void copyFrom(BodySnapshot b) {
        angle = b.angle;
        angularVelocity = b.angularVelocity;
        // The vector field is final, so its contents are overwritten in place rather than the
        // field being replaced.
        linearVelocity.set(b.linearVelocity);
    }

    public BodySnapshot(BodySnapshot b2) {
        angle = b2.angle;
        angularVelocity = b2.angularVelocity;
        // The vector is cloned so that the two snapshots never share one Vec2 instance.
        linearVelocity = b2.linearVelocity.clone();
    }
}
