/*
 * A ConstraintLayout that shows a location name and lets the user pick another location from a
 * popup dialog. bindWeather stores the weather config and then either reuses the location it
 * already has or asks the location helper for one. updateLocation decides which location to show,
 * and dispatchLocation writes it into the config, sets the name text and notifies the listener.
 * Tapping the view logs an analytics event and opens the dialog; a pick made there comes back
 * through dispatchLocation flagged as manual.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.WidgetDetailLocationHelper
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.CustomAreaSelectDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 小组件自定义地区选择
 */
class CustomAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Holds views found by findCachedView, keyed by resource id, until clearViewCache empties it.
     */
    val viewCache = mutableMapOf<Int, View>()

    interface LocationListener {
        fun onLocationSelected(locationBean: LocationBean, isManualSelection: Boolean)
    }

    private var weather: EditConfig.CustomAreaWeather? = null

    /**
     * Built on first use, so every tap reuses one dialog instance and the selection it holds.
     */
    private val selectDialog by lazy {
        CustomAreaSelectDialog(context, object : CustomAreaSelectDialog.OnLocationSelectedListener {
            override fun onLocationSelected(locationBean: LocationBean) {
                dispatchLocation(locationBean, true)
            }
        })
    }

    /**
     * The last location the helper returned. Once it is set, bindWeather reuses it and makes no
     * new request.
     */
    private var location: LocationBean? = null

    private val widgetDetailLocationHelper by lazy {
        WidgetDetailLocationHelper(context)
    }

    var listener: LocationListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_area, this)
        this.setOnClickListener {
            // A tap does nothing unless the context is an Activity, because the popup builder is
            // given that Activity.
            val act = context as? Activity ?: return@setOnClickListener

            // 点击埋点
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    StringDecoder.decode("yoq01oOP3paF26iP"),
                    StringDecoder.decode("yK2A17SD"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = WidgetDetailAct.pendingUnlock?.unlockWay.orEmpty(),
                    source = (WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget()
                        ?: ""),
                    type = (WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: "")
                )
            )

            showSelectDialog(act)
        }
    }

    private fun updateLocation(locationBean: LocationBean?) {
        // A null argument comes from a failed location request; the config's own stored location,
        // if any, is shown again.
        if (locationBean == null) {
            this.weather?.locationBean?.let { dispatchLocation(it) }
        } else {
            selectDialog.setSelectedLocation(locationBean)
            // The dialog gets the fresh location preselected even when no config is bound, but
            // nothing is dispatched in that case.
            val current = weather?.locationBean ?: return
            // A stored source of 0 lets the fresh device location replace the stored one; any
            // other source, for example 1, keeps the stored location.
            if (current.source == 0) {
                dispatchLocation(locationBean)
            } else {
                dispatchLocation(current)
            }
        }
    }

    private fun dispatchLocation(locationBean: LocationBean, isManualSelection: Boolean = false) {
        // When weather is null, only the label and the listener are updated.
        weather?.locationBean = locationBean
        (findCachedView(R.id.tvName) as TextView).text = "${locationBean.cityAndDistrict()}"
        listener?.onLocationSelected(locationBean, isManualSelection)
    }

    fun bindWeather(weather: EditConfig.CustomAreaWeather) {
        this.weather = weather
        if (location != null) {
            updateLocation(location)
        } else {
            widgetDetailLocationHelper.requestLocation(
                successCallback = {
                    location = it
                    updateLocation(it)
                },
                errorCallback = {
                    updateLocation(null)
                }
            )
        }

    }

    private fun showSelectDialog(act: Activity) {
        XPopup.Builder(act)
            .hasShadowBg(false).enableDrag(false).isViewMode(false)
            .dismissOnTouchOutside(false)
            .hasStatusBar(false)
            .asCustom(selectDialog)
            .show()
    }

    // 带缓存的 findViewById
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    // 清理缓存的方法
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only GONE clears the bound config; INVISIBLE keeps it, so later dispatches still write into
     * it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == GONE) {
            weather = null
        }
    }

}
