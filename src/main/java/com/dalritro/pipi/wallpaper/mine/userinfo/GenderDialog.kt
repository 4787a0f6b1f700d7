/*
 * Bottom popup where tapping the boy or girl image both selects and immediately submits a gender
 * code (1 or 2) through NetworkClient2, with this dialog receiving the JSON callback. The gender
 * argument only pre-checks an image; selectedGender starts at 0 and changes only on a tap, or to 3
 * on failure. onSuccess and onFailure report to the optional GenderSelectionListener and dismiss,
 * and onDismiss then chooses its toast from selectedGender, so that field must be set before
 * dismiss is called. Analytics events are logged on open, on each tap and on dismiss.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.NetworkClient2
import unnamed.GenderSelectionListener
import unnamed.NetworkClient
import unnamed.StringDecoder

class GenderDialog(context: Context, gender: Int = 0, listener: GenderSelectionListener? = null)
: BaseBottomPopupView(context), NetworkClient.JsonCallback {
    var mContext: Context = context

    var gender: Int = gender
    val listener = listener

    private var selectedGender = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gender
    }

    override fun onCreate() {
        super.onCreate()
        // Stores false under a preference key each time the popup is created, before any choice is
        // made.
        SPUtils.getInstance().put(StringDecoder.decode("alReVl1Lc15RXlpKYlhdTw=="), false)
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"),StringDecoder.decode("y7GX17CS3re51L6E1IyL35Og"),null,StringDecoder.decode("y6qt172w")))
        // Values other than 1 and 2 leave both images in their layout state.
        if (gender == 1) {
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
        } else if (gender == 2) {
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
        }
        findViewById<ImageView>(R.id.boysImge).setOnClickListener {

            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"),StringDecoder.decode("y7GX17CS3re51L6E1IyL35Og"),StringDecoder.decode("yqWH1aym"),StringDecoder.decode("yrOJ17+C")))
            // The other image is reset first so that only one is shown as checked; the girl
            // handler mirrors this with the roles swapped.
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_unselected)
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
            selectedGender = 1
            submitGender()
        }
        findViewById<ImageView>(R.id.girlImge).setOnClickListener {

            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"),StringDecoder.decode("y7GX17CS3re51L6E1IyL35Og"),StringDecoder.decode("yJSD1aym"),StringDecoder.decode("yrOJ17+C")))
            findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_unselected)
            findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
            selectedGender = 2
            submitGender()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            //弹出toast提示信息
            Toast.makeText(context,
                StringDecoder.decode("y7OY1KST3re51L6E17CV3bGc"), Toast.LENGTH_SHORT).show()
            // The listener receives null for no choice, and onDismiss still shows its
            // selectedGender-based toast after this one.
            this.listener?.onGenderSelected(null)
            dismiss()
        }
    }

    fun submitGender() {
        val data = JSONObject()
        // The code is sent as an int: 1 from the boy image, 2 from the girl image.
        data.put(StringDecoder.decode("XlRI"), selectedGender)
        NetworkClient2().postGender(data, this)
    }

    override fun onFailure(json: JSONObject?) {
        // Setting 3 makes onDismiss pick its failure toast; no toast is shown here.
        selectedGender = 3
        listener?.onGenderSelected(null)
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"),StringDecoder.decode("y7GX17CS3re51L6E1IyL35Og"),StringDecoder.decode("yLSD26+U"),StringDecoder.decode("yrOJ17+C")))
        // 0 means no tap happened (for example, the close button was used), 1 and 2 follow a tap,
        // and 3 follows a failed request.
        when (selectedGender) {
            1 -> {
                Toast.makeText(
                    context,
                    StringDecoder.decode("yIaC1oCD04qQ172q172Q3bGH0KSF0rmu17uw36ub"),
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                Toast.makeText(
                    context,
                    StringDecoder.decode("yIaC1oCD04qQ172q172Q3bGH0pWB0rmu17uw36ub"),
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 -> {
                Toast.makeText(
                    context,
                    StringDecoder.decode("yoyh1YOl0ouy142VC9icht6KmdWWhMWFlQ=="),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                Toast.makeText(
                    context,
                    StringDecoder.decode("y7OY1KST3re51L6E17CV3bGc"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onSuccess(json: JSONObject?) {
        AppStateManager.hideProgressBar()
        // Any code other than 1, in practice 2, maps to the second string.
        if (selectedGender == 1) {
            listener?.onGenderSelected(StringDecoder.decode("yqWH1aym0L641KmB"))
        } else {
            listener?.onGenderSelected(StringDecoder.decode("yJSD1aym0L641KmB"))
        }
        dismiss()
    }
}
