package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import com.lxj.xpopup.impl.LoadingPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.lxj.xpopup.XPopup

/**
 * The class body is empty; callers get their loading popup from createLoadingView in the companion
 * rather than by constructing this type.
 */
class QRCodeLoadingDialog(context: Context) : BaseCenterPopupView(context) {

    companion object LoadingDialogFactory {

        // Builds the loading popup, shows it right away and hands it back so the caller can dismiss it later.
        fun createLoadingView(context: Context): LoadingPopupView {
            return XPopup.Builder(context)
                .asLoading("", R.layout.dialog_qr_code_loading).apply {
                    show()
                }
        }
    }
}
