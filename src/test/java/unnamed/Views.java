package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Looks up views in a view tree. */
public final class Views {
    private Views() {
    }

    /** The first view of the type in the tree under view (itself included), depth first, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
