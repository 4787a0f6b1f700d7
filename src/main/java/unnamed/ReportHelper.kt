package unnamed

import android.content.Context
import com.pipi.wallpaper.networkv2.NetConfigHelper

/**
 * Opens the app's web pages, served by the backend: the user agreement, the privacy policy, the
 * report page and the feedback page.
 */
object ReportHelper {
    fun reportTelemetry(context: Context) = open(context, "page/agreement")

    fun reportChannel(context: Context) = open(context, "page/privacy")

    fun reportBasicInfo(context: Context) = open(context, "page/report")

    fun reportLaunch(context: Context) = open(context, "page/feedback")

    private fun open(context: Context, page: String) = IntentLauncher.launchUrl(context, NetConfigHelper.baseUrl + page)
}
