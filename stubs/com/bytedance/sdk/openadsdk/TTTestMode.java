// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the SDK's test mode.
// Every load succeeds with a plain placeholder creative; show, click, close and reward callbacks fire
// on the main thread in the order the real SDK gives them. No ad is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;

final class TTTestMode {
    static final long PLAY_MS = 2000, SPLASH_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable r) { MAIN.post(r); }

    static void later(long ms, Runnable r) { MAIN.postDelayed(r, ms); }

    static View creative(Context context, String label, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText(label);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF111111);
        v.setGravity(Gravity.CENTER);
        v.setMinHeight(200);
        v.setOnClickListener(x -> { if (onClick != null) onClick.run(); });
        return v;
    }

    static void onShown(View v, Runnable onShown) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) { onShown.run(); }

            @Override
            public void onViewDetachedFromWindow(View view) {}
        });
    }

    static Dialog page(Activity activity, View content, Runnable onDismiss) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(content);
        d.setOnDismissListener(x -> onDismiss.run());
        d.show();
        return d;
    }

    static Map<String, Object> extra(AdSlot slot) {
        Map<String, Object> m = new HashMap<>();
        m.put("codeId", slot.getCodeId());
        return m;
    }
}
