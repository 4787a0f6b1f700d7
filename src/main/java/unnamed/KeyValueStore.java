package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A small store of times (last refresh, ...) by key, kept in the app's preferences once init has run. */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private SharedPreferences prefs;

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() { return INSTANCE; }

    public void init(Context context) {
        prefs = context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public long getLong(String key) { return prefs == null ? 0L : prefs.getLong(key, 0L); }

    /** Records the current time under the key. */
    public void saveTime(String key) {
        if (prefs != null) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }
}
