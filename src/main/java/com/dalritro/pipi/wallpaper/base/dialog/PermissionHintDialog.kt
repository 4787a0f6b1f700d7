/*
 * A full-screen permission hint popup whose message text is set when it is created. The companion
 * keeps a weak reference to the latest shown instance, so showing a new hint first dismisses the
 * previous one.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

/**
 * 权限提示的dialog
 */
class PermissionHintDialog(var mContext: Context, var info: String) :
    BaseFullScreenPopupView(mContext) {


    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMessage).text = info
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_warning_dialog
    }


    companion object {
        // 当前显示的提示框，同一时间只保留一个
        private var currentInstance: WeakReference<PermissionHintDialog>? = null

        fun show(context: Context, info: String) {
            dismissCurrent()
            val permissionHintDialog = PermissionHintDialog(context, info)
            // Zero duration and no animation make the hint appear at once.
            XPopup.Builder(context).animationDuration(0).popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(permissionHintDialog).show()
            currentInstance = WeakReference(permissionHintDialog)
        }

        fun dismissCurrent() {
            currentInstance?.get()?.dismiss()
            // Cleared even when the referent is already gone, so a repeated call does nothing.
            currentInstance = null
        }
    }
}
