/*
 * Asks for a runtime permission through PermissionUtils, then fetches one LocationBean with
 * LocationFetcher and passes it to the success consumer, or passes code 400 to the error consumer
 * on denial or an empty result. PermissionHintDialog shows a hint while the request runs, and the
 * hint is dismissed on grant, on denial or when the rationale appears. If the rationale dialog
 * returns 1, the callbacks are stored and pendingPermission is set. The lifecycle observer added
 * in init then repeats requestLocation on the next resume once the permission is granted.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.AreaLocationRationaleDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.LocationFetcher
import com.lxj.xpopup.XPopup
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.TaskDelayer

class WidgetDetailLocationHelper(private val context: Context) {

    /**
     * Set only when the rationale dialog returns 1. The resume observer clears it after it finds
     * the permission granted.
     */
    private var pendingPermission = false
    /**
     * Callbacks held for the retry on resume. Both are cleared after the retry has started.
     */
    private var locationCallback: Consumer<LocationBean>? = null
    private var errorCallback: Consumer<Int>? = null
    /**
     * Becomes true only after a non-null LocationBean has been delivered, and nothing resets it.
     * So each helper instance delivers at most one location, and later calls return at once.
     */
    private var locationFetched = false

    init {
        // The retry hook is installed only when the context is a FragmentActivity. With any other
        // context, a stored pending request is never repeated.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(owner: LifecycleOwner) {
                    if (pendingPermission) {
                        if (PermissionUtils.isGranted(StringDecoder.decode("TF9UQFdQUxlAV0dAWENBUVZZGXFxdmhiY21+cHlyb356bnBke3d3"))) {
                            pendingPermission = false
                            val callback = locationCallback ?: return
                            val errorHandler = errorCallback ?: return
                            requestLocation(callback, errorHandler)
                            // These fields are cleared only after requestLocation returns. The new
                            // request already holds the captured locals, so clearing the fields
                            // does not affect it.
                            locationCallback = null
                            errorCallback = null
                        }
                    }
                }
            })
        }
    }

    fun requestLocation(successCallback: Consumer<LocationBean>, errorCallback: Consumer<Int>) {
        if (locationFetched) return

        PermissionHintDialog.show(context,
            StringDecoder.decode("xZ6V1KW63q6g1o6o1qSa3IO50oGn0omL1a6I3LuN1Zacy4Gk1ZWw04iR1LSC3oy+0JaA0bK70rKU"))

        PermissionUtils.permission(StringDecoder.decode("TF9UQFdQUxlAV0dAWENBUVZZGXFxdmhiY21+cHlyb356bnBke3d3"))
            .rationale { activity, request ->
                showRationaleDialog(this, successCallback, errorCallback, activity, request)
            }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    PermissionHintDialog.dismissCurrent()
                    LocationFetcher(context).requestLocation { result ->
                        onLocationResult(this@WidgetDetailLocationHelper, successCallback, result)
                    }
                }

                override fun onDenied() {
                    PermissionHintDialog.dismissCurrent()
                    reportError()
                }

                private fun onLocationResult(
                    helper: WidgetDetailLocationHelper,
                    consumer: Consumer<LocationBean>,
                    result: Result<LocationBean?>
                ) {
                    // getOrNull sends both a failed Result and a successful null to the error
                    // path.
                    val data = result.getOrNull()
                    if (data != null) {
                        helper.locationFetched = true
                        consumer.accept(data)
                    } else {
                        reportError()
                    }
                }

                private fun reportError() {
                    // 400 is the only error code this helper reports. It is also sent when the
                    // rationale dialog returns any value other than 1.
                    errorCallback.accept(400)
                }
            }).request()
    }

    private fun showRationaleDialog(
        helper: WidgetDetailLocationHelper,
        locationCallback: Consumer<LocationBean>,
        errorCallback: Consumer<Int>,
        activity: UtilsTransActivity,
        request: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        PermissionHintDialog.dismissCurrent()
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .asCustom(AreaLocationRationaleDialog(helper.context, object : ResultCallback<Int> {
                override fun call(result: Int) {
                    // The rationale request is answered with again(false) before the result is
                    // checked, so both branches settle it the same way.
                    request.again(false)
                    if (result == 1) {
                        TaskDelayer.delay(helper.context, 200)
                        // With result 1 the callbacks are kept for the resume observer. When the
                        // user comes back with the permission granted, that observer calls
                        // requestLocation again.
                        helper.pendingPermission = true
                        helper.locationCallback = locationCallback
                        helper.errorCallback = errorCallback
                    } else {
                        errorCallback.accept(400)
                    }
                }
            }))
            .show()
    }
}
