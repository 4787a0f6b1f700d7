package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;

/**
 * Tells the user that the app can't be used on this device or account (AppAuthManager, when the
 * account check answers so). A tap closes it.
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setText(R.string.app_unusable_notice);
        notice.setGravity(Gravity.CENTER);
        notice.setOnClickListener(v -> finish());
        setContentView(notice);
    }
}
