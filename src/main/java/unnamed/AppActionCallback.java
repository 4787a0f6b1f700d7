package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * 广点通应用弹窗的结果：主按钮与另一个按钮各自要做的事
 */
public interface AppActionCallback {
    void onAppAction(GdtApkType.Type type);

    void onSecondaryAppAction(GdtApkType.Type type);
}
