/*
 * Shows a bottom popup for a QR code wallpaper bean and reports what the user chooses. The
 * companion show builds it through XPopup, and onCreate records an event and wires the two
 * buttons. Confirm records an event, dismisses and then invokes the caller's callback, while
 * cancel records an event and only dismisses. Every event goes through trackEvent, which tags it
 * with the bean's id.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogQrCodeWpUploadBinding
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.AnalyticsEventTracker
import unnamed.Callback
import com.lxj.xpopup.XPopup
import unnamed.Signal
import unnamed.invoke
import unnamed.StringDecoder

class QRCodeWpUploadDialog(
    context: Context,
    private val bean: QRCodeWpBean,
    private val callback: Callback<Signal>
) : BaseBottomPopupView(context) {

    companion object {
        fun show(
            context: Context,
            bean: QRCodeWpBean,
            callback: Callback<Signal>
        ) {
            // asCustom wraps a new instance, so each show call makes its own dialog with its own
            // bean and callback.
            XPopup.Builder(context)
                .asCustom(QRCodeWpUploadDialog(context, bean, callback))
                .show()
        }
    }

    private fun onConfirmClick(dialog: QRCodeWpUploadDialog, view: View) {
        dialog.trackEvent(StringDecoder.decode("yL+L1oCz04uQ"), StringDecoder.decode("yrOJ17+C"))
        dialog.dismiss()
        // The callback runs only on confirm, and only after dismiss has been requested; cancel
        // never calls it.
        dialog.callback.invoke()
    }

    private fun onCancelClick(dialog: QRCodeWpUploadDialog, view: View) {
        dialog.trackEvent(StringDecoder.decode("yLSD26+U"), StringDecoder.decode("yrOJ17+C"))
        dialog.dismiss()
    }

    private fun trackEvent(action: String, label: String) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XENvUVddUg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6WG1JSH0Jex15as1oqK"),
                StringDecoder.decode("yYm61oSZ04281Y6Z1pCz3YWO0Jql"),
                action,
                label,
                screen = bean.id.toString()
            )
        )
    }

    override fun onCreate() {
        // Logged with an empty action, unlike the button events, and before the views are bound.
        trackEvent("", StringDecoder.decode("y6qt172w"))
        val binding = DialogQrCodeWpUploadBinding.bind(implView)

        val dialog = this
        binding.confirmButton.setOnClickListener { onConfirmClick(dialog, it) }
        binding.cancelButton.setOnClickListener { onCancelClick(dialog, it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qr_code_wp_upload
    }
}
