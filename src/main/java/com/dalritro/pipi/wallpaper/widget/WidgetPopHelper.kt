package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import unnamed.AppStateManager
import unnamed.DialogBuilder

/** Offers the dynamic-wallpaper widget at launch, once: the dialog saves its flag when it shows. */
object WidgetPopHelper {
    fun show(activity: Activity) {
        if (AppStateManager.isFlagSaved()) return
        DialogBuilder.Builder(activity).setDialog(AddDynamicWidgetDialog(activity)).show()
    }
}
