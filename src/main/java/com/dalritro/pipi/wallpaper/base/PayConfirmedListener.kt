/*
 * On confirm, records an analytics event carrying the product's display name, or an empty string
 * when it is null. It then logs, sets pay4Second on the PayArg's product and hands the PayArg to
 * PayManager.payCallback.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.AnalyticsEventTracker
import unnamed.ConfirmListener
import unnamed.PayArg
import unnamed.StringDecoder

internal class PayConfirmedListener(private val payArg: PayArg) : ConfirmListener {

    override fun onConfirm() {
        with(AnalyticsEventTracker) {
            trackEvent(
                StringDecoder.decode("XVBJ"), buildJson(
                    StringDecoder.decode("y6Wf1oOhBhkA"),
                    StringDecoder.decode("y62a1ZWH0I2W1ZOi1Lib3YWO0Jql"),
                    StringDecoder.decode("yL6h2o2O0aOf1o61"),
                    StringDecoder.decode("xbaa17KR35CW17q8"),
                    payArg.vipProductBean.showGoodsName ?: ""
                )
            )
        }
        Tag.logDefaultTag(StringDecoder.decode("yrOJ17+C0rmL14mt2LCoGAXSsrjXsKDZhIvchIjQpJoYyKG+1YOU0I2WDBXIpLbXq7g="))
        // The flag is set before payCallback is called, so the product that PayArg carries already
        // has it when PayManager receives it.
        payArg.vipProductBean.pay4Second = true
        PayManager.payCallback(payArg)
    }

}
