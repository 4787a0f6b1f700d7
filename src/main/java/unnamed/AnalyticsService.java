package unnamed;

import android.app.Application;

import org.json.JSONObject;

/**
 * The host's settings and event sink as the SDK's device-id and stats code see them, found through
 * {@link ServiceLocator}.
 */
public interface AnalyticsService {
    Application getApplication();

    boolean isEnabled();

    boolean isDebug();

    /** Which backend the SDK talks to; 0 is the default one. */
    int getMode();

    int getServerMode();

    String getAppId();

    String getProductId();

    String getActivityChannel();

    String getCurrentChannel();

    String getSdkVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    String getBuildType();

    String getDeviceId();

    boolean isFixedDeviceId();

    String getPresetDeviceId();

    String getDeviceIdSource();

    String getExtraDeviceId();

    boolean isIdCollectionDisabled();

    boolean isImeiDisabled();

    String getSourceInfo();

    String getExtraParam();

    String getReportExtra();

    void track(String event, JSONObject properties);
}
