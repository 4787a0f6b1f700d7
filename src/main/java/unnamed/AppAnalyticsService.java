package unnamed;

import android.app.Application;

import org.json.JSONObject;

/**
 * The SDK's view of the host (AnalyticsService), answered from the SDK's own start settings
 * (AppCore) and sending its events to the app's tracker. Registered by ServiceManager.
 */
public class AppAnalyticsService implements AnalyticsService {

    @Override
    public Application getApplication() { return AppCore.getApplication(); }

    /** Events are sent at once, not held back until a flush. */
    @Override
    public boolean isEnabled() { return false; }

    @Override
    public boolean isDebug() { return AppCore.isDebugLogOn(); }

    @Override
    public int getMode() { return 0; }

    @Override
    public int getServerMode() { return 0; }

    @Override
    public String getAppId() { return AppCore.getAppKey(); }

    @Override
    public String getProductId() { return AppCore.getProductId(); }

    @Override
    public String getActivityChannel() { return AppCore.getChannel(); }

    @Override
    public String getCurrentChannel() { return AppCore.getChannel(); }

    @Override
    public String getSdkVersionName() { return String.valueOf(AppCore.getSdkVersionCode()); }

    @Override
    public int getSDKVersionCode() { return AppCore.getSdkVersionCode(); }

    @Override
    public int getAppVersionCode() {
        AdLoaderSettings settings = AppCore.getAppConfig();
        return settings != null ? settings.getVersionCode() : 0;
    }

    @Override
    public String getBuildType() { return isDebug() ? "debug" : "release"; }

    @Override
    public String getDeviceId() { return AppCore.getSharedParams().getDeviceId(); }

    @Override
    public boolean isFixedDeviceId() { return false; }

    @Override
    public String getPresetDeviceId() { return null; }

    @Override
    public String getDeviceIdSource() { return ""; }

    @Override
    public String getExtraDeviceId() { return AppCore.getSharedParams().getOaid(); }

    /** Ids are collected only once the user has accepted the privacy policy. */
    @Override
    public boolean isIdCollectionDisabled() { return !PrivacyManager.getInstance().isAccepted(); }

    /** The app targets an Android where apps can no longer read the IMEI. */
    @Override
    public boolean isImeiDisabled() { return true; }

    @Override
    public String getSourceInfo() { return ""; }

    @Override
    public String getExtraParam() { return ""; }

    @Override
    public String getReportExtra() { return ""; }

    @Override
    public void track(String event, JSONObject properties) {
        AnalyticsEventTracker.INSTANCE.trackEvent(event, properties);
    }
}
