package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day that event tracking started on this device, the day the app was first installed
 * (ImplicitEventLogger marks the events of that day).
 */
public class EventTracker {
    private static final String DAY_FORMAT = "yyyyMMdd";

    public String getTrackingDate() {
        long installed = AppHelper.getFirstInstallTime(AppTool.getApplication());
        if (installed <= 0) return null;
        return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(new Date(installed));
    }
}
