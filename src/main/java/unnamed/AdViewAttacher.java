package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告 view 放进容器之后：容器离开窗口时释放平台的广告对象
 */
public final class AdViewAttacher {
    private AdViewAttacher() {
    }

    public static void attach(ViewGroup container, View adView, Runnable release) {
        if (container == null || adView == null) return;
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (release != null) release.run();
            }
        });
    }

    public static void bindView(ViewGroup container, View adView, Runnable release) {
        attach(container, adView, release);
    }
}
