package unnamed

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.R

/**
 * The app's help: the tutorial dialogs (adding a widget, customizing icons, theme details), the
 * storage permission prompt, and the refresh of the app's home-screen widgets.
 */
object DialogManager {
    /** The widget tutorial; [fullScreen] callers open it from a full page. */
    fun show(context: Context, fullScreen: Boolean = false) = tutorial(context, R.string.start_tutorial_widget)

    fun showDialog(context: Context) = tutorial(context, R.string.start_tutorial_widget)

    fun showGuide(context: Context) = tutorial(context, R.string.start_tutorial_widget)

    fun showTipsDialog(context: Context) = tutorial(context, R.string.start_tutorial_widget)

    fun showCustomizeIconTutorial(context: Context, fromGuide: Boolean) = tutorial(context, R.string.start_tutorial_icon)

    fun showThemeDetailsTutorial(context: Context, fromGuide: Boolean) = tutorial(context, R.string.start_tutorial_theme)

    fun showWriteExternalStoragePermission(context: Context) {
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request()
    }

    /** Asks the app's widget providers to redraw their widgets. */
    fun refresh(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        for (info in manager.installedProviders) {
            if (info.provider.packageName != context.packageName) continue
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)))
        }
    }

    private fun tutorial(context: Context, message: Int) {
        val host = ActivityUtils.getActivityByContext(context) ?: ActivityUtils.getTopActivity() ?: return
        AlertDialog.Builder(host)
            .setTitle(R.string.start_tutorial_title)
            .setMessage(message)
            .setPositiveButton(R.string.start_tutorial_ok, null)
            .show()
    }
}
