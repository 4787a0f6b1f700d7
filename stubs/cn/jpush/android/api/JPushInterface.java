// Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface), which no registry serves.
// There is no push server here: init() gives this install a registration id of its own, kept in the
// app's preferences, and tags and the badge number are kept on the device. No network is used, so the
// debug log and the location reports, which the app turns off, have nothing to switch.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setLbsEnable(Context context, boolean enable) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registration_id", "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
    }

    /** Empty until init() has run, as with the real SDK before registration. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        SharedPreferences prefs = prefs(context);
        Set<String> all = new HashSet<>(prefs.getStringSet("tags", new HashSet<>()));
        all.addAll(tags);
        prefs.edit().putStringSet("tags", all).apply();
    }

    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }
}
