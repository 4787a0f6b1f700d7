package unnamed;

import android.content.Context;

@Deprecated
public final class LegacyContextHelper extends LegacyContextBase {
    public LegacyContextHelper(Context context) {
        super(context);
    }
}
