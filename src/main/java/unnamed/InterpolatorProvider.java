package unnamed;

import android.view.animation.Interpolator;

/**
 * 插值器
 * @see Interpolator
 */
public interface InterpolatorProvider {
    Interpolator getInterpolator();
}
