package unnamed;

import org.jbox2d.common.Vec2;

public class BodyState {

    public final Vec2 position = new Vec2();
    public float angle = 0;

    public void copyFrom(BodyState src) {
        position.set(src.position);
        angle = src.angle;
    }
}
