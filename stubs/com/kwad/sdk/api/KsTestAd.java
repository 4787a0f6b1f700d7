// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: what every test-mode ad holds.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

abstract class KsTestAd {
    final KsScene scene;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private View view;

    KsTestAd(KsScene scene) {
        this.scene = scene;
        mediaExtraInfo.put("posId", scene.getPosId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isAdEnable() {
        return true;
    }

    /** The one view of an in-feed or splash ad; onShown runs when it reaches the screen. */
    View view(Context context, Runnable onClick, Runnable onShown) {
        if (view == null) {
            view = KsTestMode.creative(context, "Kuaishou test ad " + scene.getPosId(), onClick);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onShown.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {}
            });
        }
        return view;
    }
}
