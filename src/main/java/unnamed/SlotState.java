/*
 * Mutable slot state: a loaded flag and an optional callback, both cleared by reset.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class SlotState {

    public boolean loaded;

    @Nullable
    public AdCallback3 callback;

    public void reset() {
        callback = null;
        loaded = false;
    }
}
