package unnamed;

import android.view.Surface;
import com.pipi.wallpaper.base.DeviceInformation;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/** Device facts and JSON merging for the event and ad requests. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getDeviceId() { return DeviceInformation.INSTANCE.getDeviceId(); }

    /** The screen width in the device's natural (portrait) orientation. */
    public static int getDisplayWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /** The screen height in the device's natural (portrait) orientation. */
    public static int getDisplayHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    /** Copies every entry of from into into, replacing entries of the same name. */
    public static void merge(JSONObject from, JSONObject into) {
        if (from == null || into == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // a key that JSONObject refuses is left out
            }
        }
    }

    public static void mergeJson(JSONObject from, JSONObject into) { merge(from, into); }

    public static void copyFields(JSONObject from, JSONObject into) { merge(from, into); }
}
