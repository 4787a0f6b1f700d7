package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link, such as an agreement page, with the app that handles it. */
object IntentLauncher {
    @JvmStatic
    fun launchUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
