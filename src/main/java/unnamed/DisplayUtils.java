package unnamed;

import android.content.res.Resources;

/** Converts pixels to dp for the device's screen. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int pxToDp(int px) { return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f); }
}
