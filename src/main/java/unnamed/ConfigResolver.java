package unnamed;

import android.content.Context;

public interface ConfigResolver {
    /**
     * Resolves an int value for the given context.
     *
     * @param context  Android context
     * @param fallback Fallback value
     */
    int resolveInt(Context context, int fallback);
}
