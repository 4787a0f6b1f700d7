/*
 * Shows a full-screen popup holding a TextLockSecretProtectionView and maps its two outcomes:
 * close only dismisses, while success passes 1 to the stored callback and then dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView

/**
 * PwdProtectDialog：密码保护弹窗
 *
 * 用于显示密码保护界面
 *
 * @param context 上下文
 * @param onCallback 回调函数，回调 1 表示验证成功
 */
class PwdProtectDialog(context: Context,onCallback: (index:Int) -> Unit) : BaseFullScreenPopupView(context) {

    /**
     * Mutable, so the callback given at construction can be replaced before success fires, because
     * onSuccess reads it only at that moment.
     */
    var setCallback:(index:Int) -> Unit = onCallback

    override fun getImplLayoutId(): Int = R.layout.dialog_pwd_protect

    override fun onCreate() {
        super.onCreate()
        setupProtectListener()
    }

    private fun setupProtectListener() {
        findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView)
            .setSecretProtectionListener(object : TextLockSecretProtectionView.SecretProtectionListener{
                override fun onClose() {
                    dismiss()
                }

                override fun onSuccess() {
                    // Qualified with the dialog because inside the anonymous listener "this" is
                    // the listener object.
                    this@PwdProtectDialog.setCallback.invoke(1)
                    dismiss()
                }
            })
    }

    // 基类开关，此弹窗返回 false
    override fun isOptionEnabled(): Boolean = false
}
