package unnamed

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.LoadingPopupView

/** Holder of [Builder], which shows the app's popups. */
class DialogBuilder {

    /**
     * Collects the options a popup is shown with and hands them to the popup in [setDialog] (also
     * reached as asCustom, setCustomView, setContent, setCustomDialog, setView and setCustomPopup).
     * Style, animation, drag, view mode, status bar and soft-input options are taken and have no effect: the
     * popups show without them.
     */
    open class Builder(private val context: Context) {
        private var backCancelable: Boolean? = null
        private var outsideCancelable: Boolean? = null
        private var shadowBg: Boolean? = null
        private var destroyOnDismiss: Boolean? = null

        /** Like a dialog's: false keeps both the back key and taps outside from closing it. */
        fun setCancelable(cancelable: Boolean) = apply {
            backCancelable = cancelable
            outsideCancelable = cancelable
        }

        fun setBackCancelable(cancelable: Boolean) = apply { backCancelable = cancelable }

        fun dismissOnBackPressed(dismiss: Boolean) = apply { backCancelable = dismiss }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { outsideCancelable = cancel }

        fun setDismissOnTouchOutside(dismiss: Boolean) = apply { outsideCancelable = dismiss }

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { outsideCancelable = dismiss }

        fun hasShadowBg(shadow: Boolean) = apply { shadowBg = shadow }

        fun destroyOnDismiss(destroy: Boolean) = apply { destroyOnDismiss = destroy }

        fun isDestroyOnDismiss(destroy: Boolean) = apply { destroyOnDismiss = destroy }

        fun setStyle(style: Int) = this

        fun popupAnimation(animation: PopupAnimation?) = this

        fun animationDuration(millis: Int) = this

        fun enableDrag(enable: Boolean) = this

        fun isViewMode(viewMode: Boolean) = this

        fun hasStatusBar(statusBar: Boolean) = this

        fun autoOpenSoftInput(open: Boolean) = this

        fun <T : BasePopupView> setDialog(popup: T): T {
            val info = popup.popupInfo
            backCancelable?.let { info.isDismissOnBackPressed = it }
            outsideCancelable?.let { info.isDismissOnTouchOutside = it }
            shadowBg?.let { info.hasShadowBg = it }
            destroyOnDismiss?.let { info.isDestroyOnDismiss = it }
            return popup
        }

        fun <T : BasePopupView> asCustom(popup: T): T = setDialog(popup)

        fun <T : BasePopupView> setCustomView(popup: T): T = setDialog(popup)

        fun <T : BasePopupView> setContent(popup: T): T = setDialog(popup)

        fun <T : BasePopupView> setCustomDialog(popup: T): T = setDialog(popup)

        fun <T : BasePopupView> setView(popup: T): T = setDialog(popup)

        fun <T : BasePopupView> setCustomPopup(popup: T): T = setDialog(popup)

        /** A centred popup showing the loading layout [layoutId]; the title has no place in it. */
        fun asLoading(title: String, layoutId: Int): LoadingPopupView = setDialog(LoadingPopupView(context, layoutId))
    }
}
