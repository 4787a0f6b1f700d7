package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 需要先初始化 SDK 的广告平台。名字在注册时给出（AdConfig.sourceName）。
 */
public abstract class AdAdapter extends AdRequest2 {
    private String name;
    private volatile boolean initialized;
    private boolean enabled = true;
    protected boolean needPermissionRequest;

    public interface AdSourceListener {
        void onResult(boolean success, String message);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean supportsAdType(int type) {
        return true;
    }

    public boolean supportsSplashType(int splashType) {
        return true;
    }

    @Override
    public boolean isEnabled(int adPositionType) {
        return isEnabled();
    }

    public String getAdapterVersion() {
        return "";
    }

    public void initAdSdk(Context context, AdParams params) {
        initSdkInternal(context, params, null);
    }

    /** 初始化平台 SDK，完成后回调 */
    public void initSdkInternal(Context context, AdParams params, AdSourceListener callback) {
        markInitialized();
        if (callback != null) callback.onResult(true, null);
    }

    protected void markInitialized() {
        initialized = true;
    }

    /** SDK 已初始化完成 */
    public boolean isInitInProgress() {
        return initialized;
    }

    public boolean isReady() {
        return initialized;
    }

    public void onActivityResumed(Activity activity) {
    }

    /** AppCore hands each platform the activity in front */
    public void attach(Activity activity) {
        onActivityResumed(activity);
    }

    /** 可选的权限等下一个页面到前台时再申请 */
    protected void requestNonEssential() {
        needPermissionRequest = true;
    }

    /** 个性化推荐开关变化时通知平台 */
    public void updateAdConfig(boolean personalized) {
    }
}
