package unnamed;

import android.content.Context;

/** The preferences store under another name (see PrefsStore); putValue keeps any value as its text. */
public class PrefStore extends PrefsStore {
    public PrefStore(Context context, String name) {
        super(context, name);
    }

    public void putValue(String key, Object value) { putString(key, String.valueOf(value)); }
}
