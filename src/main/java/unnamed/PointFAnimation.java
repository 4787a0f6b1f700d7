/*
 * Interpolates a keyframe's start and end points by its progress, then shifts the result by a
 * static point kept in the base class. getValue returns the same PointF object on every call, so
 * callers that keep a value must copy it first.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * for {@link PointF} type
 */
public class PointFAnimation extends BaseKeyframeAnimation<PointF> {


    // to suppress allocation.
    private final PointF result = new PointF();

    public PointFAnimation() {
        super();
    }

    public PointFAnimation(@NonNull PointF constStatePoint) {
        super(constStatePoint);
    }

    @Override
    public final PointF getValue(KeyframeValue<PointF> keyframe) {
        // startPoint + fraction * (endPoint - startPoint) + staticPoint

        final float reset_x = MathUtils.lerp(keyframe.getStartValue().x, keyframe.getEndValue().x, keyframe.getProgress());
        final float reset_y = MathUtils.lerp(keyframe.getStartValue().y, keyframe.getEndValue().y, keyframe.getProgress());

        // For example, start (0,0), end (10,20) and progress 0.5 give (5,10); a static point of
        // (1,1) then makes it (6,11).
        result.set(reset_x, reset_y);

        PointF staticP = getStaticValue(keyframe);
        result.offset(staticP.x, staticP.y);

        return result;
    }

    public PointF getStaticValue(KeyframeValue<PointF> keyframe) {
        // getValue cannot finish without a static point, so a missing one fails here.
        if (staticValue == null) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor , call setValue, or override getValue.");
        }

        return staticValue;
    }

}
