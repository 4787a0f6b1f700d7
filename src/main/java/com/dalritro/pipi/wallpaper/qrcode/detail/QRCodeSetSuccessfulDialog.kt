/*
 * Shows a centered popup after a QR code has been set, reporting analytics when it opens and when
 * either button is tapped. onCreate first sends an open event, then binds the inflated layout and
 * wires both buttons, and each click sends its own event before dismissing the popup. All three
 * events share one event name, category and screen, differ only in action, and carry qrCodeBeanId
 * as the label so they can be matched to one QR code.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.databinding.DialogQrCodeSetSuccessfulBinding
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class QRCodeSetSuccessfulDialog(context: Context, private val qrCodeBeanId: String = "") : BaseCenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("xZ+O1YWX0b+g17+y1IyL35Og"),
                action = StringDecoder.decode("y6qt172w"),
                label = qrCodeBeanId,
                screen = StringDecoder.decode("y6WG1JSH0Jex15as1oqK")
            )
        )
        // The binding wraps implView, so the button ids it exposes must exist in the layout
        // returned by getImplLayoutId.
        val binding = DialogQrCodeSetSuccessfulBinding.bind(implView)
        binding.firstButton.setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("xZ+O1YWX0b+g17+y1IyL35Og"),
                    action = StringDecoder.decode("ypCe15aj"),
                    label = qrCodeBeanId,
                    screen = StringDecoder.decode("y6WG1JSH0Jex15as1oqK")
                )
            )
            // Tracking runs before dismiss, so the tap is recorded even though the popup closes
            // right after.
            dismiss()
        }
        binding.secondButton.setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("xZ+O1YWX0b+g17+y1IyL35Og"),
                    action = StringDecoder.decode("yLSD26+U"),
                    label = qrCodeBeanId,
                    screen = StringDecoder.decode("y6WG1JSH0Jex15as1oqK")
                )
            )
            dismiss()
        }
    }

    /**
     * This layout must contain firstButton and secondButton, which onCreate looks up through the
     * generated binding.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_qr_code_set_successful
}
