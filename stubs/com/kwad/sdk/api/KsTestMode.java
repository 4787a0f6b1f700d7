// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves: the SDK's test mode.
// Every load succeeds with a plain placeholder creative; show, click, close and reward callbacks fire
// on the main thread in the order the real SDK gives them. No ad is fetched.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class KsTestMode {
    static final long PLAY_MS = 2000, SPLASH_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable r) { MAIN.post(r); }

    static void later(long ms, Runnable r) { MAIN.postDelayed(r, ms); }

    /** The placeholder creative: a solid block with a label; a click on it is an ad click. */
    static View creative(Context context, String label, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFFFF5000);
        v.setGravity(Gravity.CENTER);
        v.setMinHeight(200);
        v.setOnClickListener(x -> { if (onClick != null) onClick.run(); });
        return v;
    }

    /** A full-screen ad page over the activity; dismissing it runs onDismiss. */
    static Dialog page(Activity activity, View content, Runnable onDismiss) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(content);
        d.setOnDismissListener(x -> onDismiss.run());
        d.show();
        return d;
    }
}
