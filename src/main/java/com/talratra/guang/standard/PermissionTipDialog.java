package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 权限引导弹窗：标题、说明，确认与取消各走一个回调
 */
public class PermissionTipDialog {
    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String tip, Runnable confirm, Runnable cancel) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancel.run())
                .show();
    }
}
