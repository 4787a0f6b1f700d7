/*
 * Centered success popup that puts dayNum into tvNum and builds tvInfo from three decoded text
 * segments. Only the middle segment is differently colored and tappable, and a tap launches the QQ
 * customer-service link through ServiceLauncher. Both close and confirm dismiss the popup, and
 * each dismissal invokes closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.LinkType
import unnamed.ServiceLauncher
import unnamed.StringDecoder

class KYSuccessDialog(var activity: Activity, var closeCallback: () -> Unit) :
    BaseCenterPopupView(activity) {

    /**
     * This value is read only in onCreate, so set it before the popup is first created. Left
     * untouched, tvNum shows "7".
     */
    var dayNum = 7

    override fun getImplLayoutId() = R.layout.dialog_ky_success

    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvNum).text = dayNum.toString()
        // SpanUtils applies each setForegroundColor or setClickSpan to the segment appended just
        // before it. create() then writes the combined text into tvInfo.
        SpanUtils.with(findViewById<TextView>(R.id.tvInfo))
            .append(StringDecoder.decode("y4mZ256R0big1ZGX3oyo3qWb0ZyT0ZGr1aOg3JKh1biExIqo2pad0quY14i+1Lm/0JeJ0pS10ZW71I+H3qOf3465yJey26S50ayE1LiP2Z6M3Z2w0bik3a201q6x3LKE1ZejyLuB1oCy0rih1a+p2Kec0Zuv2Iy+3YKG1a6Q"))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
            .append(
                StringDecoder.decode("Dde4o9+jsxrVnJfLrb3XvZzSuJMS")
            )
            .setForegroundColor(Color.parseColor(StringDecoder.decode("DgMIdgx6cQ==")))
            .setClickSpan(object : ClickableSpan() {
                // This uses the activity given to the constructor, not the popup's own context, to
                // start the customer-service link.
                override fun onClick(widget: View) {
                    ServiceLauncher.launch(
                        activity,
                        LinkType.QQ_CUSTOMER_SERVICES
                    )
                }
            })
            .append(StringDecoder.decode("xbCk1YuC0b+h1o6B0rCw"))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
            .create()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvSure).setOnClickListener { dismiss() }
    }


    override fun onDismiss() {
        super.onDismiss()
        closeCallback.invoke()
    }

}
