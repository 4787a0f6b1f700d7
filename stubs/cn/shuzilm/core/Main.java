// Stand-in for the Shuzilm device-fingerprint SDK (cn.shuzilm.core.Main), which no registry serves.
// The real SDK asks its server for ids; here the ids are worked out on the device from the app key
// and ANDROID_ID, so they stay stable for one install and key. No network is used.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class Main {
    private static Context appContext;
    private static String appKey = "";
    private static final Map<String, String> config = new HashMap<>();

    public interface Listener {
        void handler(String id);
    }

    public static void init(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key == null ? "" : key;
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        listener.handler(hash("query", channel, message));
    }

    /** Before init() there is no device to label: the listener gets an id of zeros. */
    public static void getDeviceLabel(int flag, Listener listener) {
        listener.handler(appContext == null ? "0000000000000000" : hash("label"));
    }

    private static String hash(String... parts) {
        try {
            String androidId = appContext == null ? ""
                    : Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update((appKey + "|" + androidId).getBytes(StandardCharsets.UTF_8));
            for (String p : parts) md.update(("|" + p).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            byte[] d = md.digest();
            for (int i = 0; i < 16; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
