// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves: the SDK's test mode.
// Every load succeeds with a plain placeholder creative; show, click, close and reward callbacks fire
// on the main thread in the order the real SDK gives them. No ad is fetched.
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class GdtTestMode {
    public static final long PLAY_MS = 2000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) { MAIN.post(r); }

    public static void later(long ms, Runnable r) { MAIN.postDelayed(r, ms); }

    /** The placeholder creative: a solid block with a label; a click on it is an ad click. */
    public static TextView creative(Context context, String label, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF1E6FFF);
        v.setGravity(Gravity.CENTER);
        v.setMinHeight(200);
        v.setOnClickListener(x -> { if (onClick != null) onClick.run(); });
        return v;
    }

    /** Runs onShown when the view reaches the screen. */
    public static void onShown(View v, Runnable onShown) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) { onShown.run(); }

            @Override
            public void onViewDetachedFromWindow(View view) {}
        });
    }

    /** A full-screen ad page over the activity; dismissing it runs onDismiss. */
    public static Dialog page(Context context, View content, Runnable onDismiss) {
        if (!(context instanceof Activity)) return null;
        Dialog d = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(content);
        d.setOnDismissListener(x -> onDismiss.run());
        d.show();
        return d;
    }
}
