/*
 * A listener for a pay dialog that is bound to one PayArg. Closing the dialog calls onFailure with
 * 1. A pay click logs, records an analytics event with the product's display name (empty when it
 * is null), and starts PayManager.countdownTimer for the PayArg.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.AnalyticsEventTracker
import unnamed.PayArg
import unnamed.PayListener
import unnamed.StringDecoder

internal class PayDialogListener(
    private val payArg: PayArg,
    private val onFailure: (Int) -> Unit,
) : PayListener {

    override fun close() {
        // Code 1 marks a close, which keeps it apart from the 500 that AliPayJsonCallback uses for
        // request failures.
        onFailure(1)
    }

    override fun onPayClick() {
        Tag.logDefaultTag(StringDecoder.decode("yrOJ17+C0rmL14mt2LCoGAXSsrjXsKDZhIvchIjQpJoYyKG+1YOU0I2WDBXIpLbXq7g="))
        with(AnalyticsEventTracker) {
            trackEvent(
                StringDecoder.decode("XVBJ"), buildJson(
                    StringDecoder.decode("y6Wf1oOhBhkA"),
                    StringDecoder.decode("y6Wf1oOh0pOB2oGI14SJ3bOf0oyL0oem"),
                    StringDecoder.decode("yL6h2o2O0aOf1o61"),
                    StringDecoder.decode("xbaa17KR35CW17q8"),
                    payArg.vipProductBean.showGoodsName ?: ""
                )
            )
        }
        PayManager.countdownTimer(payArg)
    }
}
