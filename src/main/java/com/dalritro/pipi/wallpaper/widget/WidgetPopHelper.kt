package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup

/** Offers the dynamic-wallpaper widget at launch, once: the dialog saves its flag when it shows. */
object WidgetPopHelper {
    fun show(activity: Activity) {
        if (AppStateManager.isFlagSaved()) return
        XPopup.Builder(activity).asCustom(AddDynamicWidgetDialog(activity)).show()
    }
}
