package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 开屏“点睛”：开屏结束时把开屏广告缩成小窗留在首页。记住待缩小的视图，
 * attachClickEye 把它从开屏容器移到目标容器，release 清掉。
 */
public class ClickEyeManager {
    private static final ClickEyeManager INSTANCE = new ClickEyeManager();
    private Object splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;
    private boolean shown;

    public interface ClickEyeStateListener {
        void onStateChanged(int state);

        void onAnimationEnd();
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void bindClickEye(Object ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isClickEyeShown() {
        return shown;
    }

    public void attachClickEye(View view, ViewGroup container, ClickEyeStateListener listener) {
        if (!ready || view == null || container == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        shown = true;
        listener.onStateChanged(1);
        listener.onAnimationEnd();
    }

    public void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        ready = false;
        shown = false;
    }
}
