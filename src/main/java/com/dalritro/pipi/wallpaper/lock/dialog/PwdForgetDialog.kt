/*
 * A full-screen popup that cannot be cancelled and hosts the password-protection view for a
 * forgotten password. Results reach the caller only through that view's listener.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView

class PwdForgetDialog(context: Context, var setCallback: (Int) -> Unit) :
    BaseFullScreenPopupView(context) {


    private fun initProtectView() {
        findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView)
            .setSecretProtectionListener(object :
                TextLockSecretProtectionView.SecretProtectionListener {
                override fun onClose() {
                    dismiss()
                }

                // Success is reported to the caller as 1 before the dialog closes; onClose
                // dismisses the dialog without invoking the callback.
                override fun onSuccess() {
                    setCallback(1)
                    dismiss()
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        initProtectView()
    }

    override fun getImplLayoutId() = R.layout.dialog_pwd_forget

    override fun isCancelable() = false
}
