package unnamed;

import android.app.Activity;
import android.content.Context;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Loads the splash ad of a {@link SplashAdRequest} through the app's ad framework (AdLoadController) and
 * shows it when it is loaded and the dispatcher has handed it an activity.
 */
public class AdPresenter extends AdLoadCallback2 {
    private AdLoadController controller;
    private Activity activity;
    private boolean loaded;

    public void load(Context context, SplashAdRequest request) {
        controller = new AdLoadController(context, new AdInfo2(request.getPositionId()), new AdSlotState(), this);
        controller.logAndReset();
    }

    public void loadWithActivity(Context context, SplashAdRequest request, Activity activity) {
        this.activity = activity;
        load(activity, request);
    }

    /** The activity to show on; shows at once if the ad is already loaded. */
    public void attach(Activity activity) {
        this.activity = activity;
        if (loaded) show();
    }

    @Override
    public void onAdLoaded() {
        loaded = true;
        if (activity != null) show();
    }

    private void show() {
        AdLoader loader = controller.getAvailableLoader();
        if (loader != null) controller.showWithCallback(activity, new AdSlotState());
    }
}
