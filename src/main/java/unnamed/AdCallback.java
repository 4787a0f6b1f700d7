package unnamed;

import android.view.ViewGroup;

/**
 * 广告展示的位置：放广告的容器
 */
public interface AdCallback {
    ViewGroup getContainer();
}
