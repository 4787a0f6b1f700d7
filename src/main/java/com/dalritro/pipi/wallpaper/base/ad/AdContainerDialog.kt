/*
 * Shows an ad inside a full-screen popup. When the popup is created, it wraps its FrameLayout in
 * an AdSlotState and passes it to the AdSlot2 loader. The loader has to be set before onCreate
 * runs, or nothing is shown. View lookups by id are cached in a map that onDestroy empties.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView

import unnamed.AdSlot2
import unnamed.AdSlotState

@SuppressLint("ViewConstructor")
class AdContainerDialog(var mActivity: Activity) : BaseFullScreenPopupView(mActivity) {
    private var adLoader: AdSlot2? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_open_screen_ad_container

    override fun onCreate() {
        super.onCreate()

        val adSlotState = AdSlotState().apply {
            container =  findCachedViewById(R.id.flAdRoot) as FrameLayout?
        }
        // The safe call skips showing when no loader has been set.
        adLoader?.show(mActivity, adSlotState)
    }

    override fun onDestroy() {
        viewCache.clear()
    }

    fun getAdLoader() = adLoader

    fun setAdLoader(cl : AdSlot2?) {
        this.adLoader =cl
    }

    fun setAdLoaderNonNull(cl : AdSlot2) {
        this.adLoader =cl
    }

    // Looks up a view by id once and keeps it for later calls.
    override fun findCachedViewById(id: Int): View? {
        // Only views that are found get cached, so an id that is missing is looked up again on
        // every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
    /**
     * Maps view ids to views that were already found, so repeated lookups skip findViewById.
     */
    val viewCache = mutableMapOf<Int, View>()
}
