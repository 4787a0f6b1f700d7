package unnamed

import com.dalritro.pipi.wallpaper.base.LoadingDialog
import com.lxj.xpopup.XPopup

/** The loading dialog over the page in front while a request runs: one at a time. */
object LoadingHelper {
    private var dialog: LoadingDialog? = null

    fun show() {
        val activity = AppContextHolder.getCurrentActivity() ?: return
        if (dialog != null || activity.isFinishing) return
        dialog = LoadingDialog(activity).also { XPopup.Builder(activity).asCustom(it).show() }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
