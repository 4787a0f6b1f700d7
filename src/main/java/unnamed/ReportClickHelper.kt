package unnamed

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import org.json.JSONObject

object ReportClickHelper {

    private var visibilityMode: Int? = 0

    fun setVisibilityMode(value: Int?) {
        visibilityMode = value
    }

    fun isVisibilityEnabled(): Boolean {
        return visibilityMode != null && visibilityMode == 1
    }

    fun bindClickable(view: View) {
        if (visibilityMode != null && visibilityMode == 1) {
            view.visibility = View.VISIBLE
            view.setOnClickListener { received ->
                if (!DebouncingUtils.isValid(view, 1000)) return@setOnClickListener
                reportEvent(view.context)
            }
        }
    }

    private fun reportEvent(context: Context) {
        val prefix = StringDecoder.encodedString01("")
        val param = AnalyticsEventTracker.buildJson(
            StringDecoder.encodedString01(""),
            StringDecoder.encodedString01(""),
            StringDecoder.encodedString01(""),
            StringDecoder.encodedString01("")
        )
        AnalyticsEventTracker.trackEvent(prefix, param)

        val root = JSONObject()
        val inner = JSONObject()
        root.put(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""))
        root.put(StringDecoder.encodedString01(""), inner)
        inner.put(
            StringDecoder.encodedString01(""),
            if (AppConfig.isAgreed()) StringDecoder.encodedString01("") else StringDecoder.encodedString01("")
        )
        inner.put(StringDecoder.encodedString01(""), true)
        inner.put(StringDecoder.encodedString01(""), true)
        inner.put(StringDecoder.encodedString01(""), false)
        AppCore.openUrl(context, root.toString())
    }
}
