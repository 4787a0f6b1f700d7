package unnamed;

import android.app.Activity;
import android.content.Context;

/** Hands a splash presenter the activity it shows on. */
public class AdShowDispatcher {
    private static final AdShowDispatcher INSTANCE = new AdShowDispatcher();

    public static AdShowDispatcher getInstance() { return INSTANCE; }

    public void show(Context context, AdPresenter presenter) {
        if (context instanceof Activity) presenter.attach((Activity) context);
    }
}
