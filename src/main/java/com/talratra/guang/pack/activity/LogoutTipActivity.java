package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;

/**
 * Tells the user that the account was signed out and the app can't be used as it is
 * (AppCore.checkLogin, SettingsManager, AppAuthManager). A tap closes it.
 */
public class LogoutTipActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setText(R.string.logout_tip);
        tip.setGravity(Gravity.CENTER);
        tip.setOnClickListener(v -> finish());
        setContentView(tip);
    }
}
