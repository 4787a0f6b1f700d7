package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** One named SharedPreferences file; each put is applied at once. */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) { return prefs.contains(key); }

    public String getString(String key) { return prefs.getString(key, ""); }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }

    public boolean getFlag(String key) { return prefs.getBoolean(key, false); }

    public int getInt(String key) { return prefs.getInt(key, 0); }

    public long getLong(String key) { return prefs.getLong(key, 0L); }

    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
}
