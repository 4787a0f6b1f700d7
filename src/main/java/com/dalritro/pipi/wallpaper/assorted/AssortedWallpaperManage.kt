/*
 * Applies a chosen assorted wallpaper according to its type and, for users who are not VIP
 * members, only after an ad has been shown and closed. applyWallpaper either dispatches at once or
 * passes dispatchWallpaper to loadAd as the close callback. dispatchWallpaper then sends the work
 * to one of three loaders, built once per manager from the same activity. resumeLoader and
 * pauseLoader forward lifecycle calls to the theme loader. showTypeLabel separately sets a type
 * label and a group's visibility for an item.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.assorted.decorate.AssortedDecorate
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AppStateManager
import unnamed.ChargeWallpaperLoader
import unnamed.StringDecoder
import unnamed.AdSlotState
import unnamed.ThemeWallpaperLoader

class AssortedWallpaperManage(
    val activity: BaseActivity,
    val wallpaperBean: WallPaperBean?
) {
    //充电锁屏加载器
    private val chargeWallpaperLoader = ChargeWallpaperLoader(activity)
    //壁纸装饰助手
    private val decorateHelper = AssortedDecorate(activity)
    //主题壁纸加载器
    private val themeWallpaperLoader = ThemeWallpaperLoader(activity)

    /**
     * Checked before an ad loads and before a label is bound, so nothing starts once the activity
     * is finishing.
     */
    private val isActivityFinishing: Boolean
        get() = activity.isFinishing

    /**
     * 壁纸加载方式分发派发
     */
    private fun dispatchWallpaper(t: AssortedWallpaperBean) {
        // Charge and decorate wallpapers receive the manager's own wallpaperBean, which may be
        // null, not the item t. Any other type does nothing.
        when (t.wallpaperType) {
            WallpaperEnumType.ChargeWallpaper -> {
                chargeWallpaperLoader.load(wallpaperBean)
            }
            WallpaperEnumType.ThemeWallpaper -> {
                themeWallpaperLoader.load()
            }
            WallpaperEnumType.DecorateWallpaper -> {
                decorateHelper.setDecorate(wallpaperBean)
            }
            else -> {}
        }
    }

    /**
     * onClosed runs only if onAdShowed or onAdLoaded fired first. On failure only a toast appears,
     * so the wallpaper is not applied.
     */
    private fun loadAd(
        tag: AdTag,
        onClosed: () -> Unit
    ) {
        if (isActivityFinishing) {
            return
        }
        AdSlot2
            .AdSlotBuilder(tag)
            .setAutoShowOnLoad()
            .setAdContainer(AdSlotState())
            .setListener(object : AdListener() {
                // Each loadAd call builds a new listener, so this flag always starts false.
                private var adShown = false
                override fun onAdClicked(adSlot: AdSlot2) = Unit

                override fun onAdClosed(adSlot: AdSlot2) {
                    if (adShown) {
                        onClosed()
                    }
                }

                override fun onAdShowed(adSlot: AdSlot2) {
                    adShown = true
                }

                override fun onAdFailed(adSlot: AdSlot2) {
                    ToastUtils.showLong(StringDecoder.decode("xZa214m235iH1ISv1JSD0I2S2Iy+3YKG15q13Ke51bS4xZ6l"))
                }

                override fun onAdLoaded(adSlot: AdSlot2) {
                    adShown = true
                }
            })
            .build()
            .run {
                load(activity)
            }
    }

    /**
     * 选择一个壁纸
     */
    fun applyWallpaper(t: AssortedWallpaperBean) {
        // VIP members skip the ad and apply immediately.
        if (AppStateManager.isVipMember()) {
            dispatchWallpaper(t)
        } else {
            // Non-VIP callers must supply an item whose ad is set. A null ad throws before any ad
            // loads.
            loadAd(t.ad!!) {
                dispatchWallpaper(t)
            }
        }
    }


    fun resumeLoader() {
        themeWallpaperLoader.resume()
    }

    fun pauseLoader() {
        themeWallpaperLoader.pause()
    }

    fun showTypeLabel(textview: TextView, group: Group, t: AssortedWallpaperBean) {
        if (isActivityFinishing) {
            return
        }

        // Posted to the UI thread, so callers may run on any thread.
        activity.runOnUiThread {
            bindTypeLabel(t, textview, group)
        }

    }

    companion object {
        /**
         * Charge and theme types show the group, while decorate hides it. Other types leave the
         * text and visibility unchanged.
         */
        private fun bindTypeLabel(t: AssortedWallpaperBean, textview: TextView, group: Group) {
            when (t.wallpaperType) {
                WallpaperEnumType.ChargeWallpaper -> {
                    textview.text = StringDecoder.decode("xZ+O1oCD0qe815C61LW3362C0rqa0rmK")
                    group.visibility = View.VISIBLE
                }
                WallpaperEnumType.ThemeWallpaper -> {
                    textview.text = StringDecoder.decode("xZ+O1oCD0qe815C61YiJ0Zuv")
                    group.visibility = View.VISIBLE
                }
                WallpaperEnumType.DecorateWallpaper -> {
                    textview.text = StringDecoder.decode("xZ+O1oCD0qe815C61qqc0LuT")
                    group.visibility = View.GONE
                }
                else -> {}
            }
            // Set for every type, including unmatched ones, so the view always carries the last
            // bean bound.
            textview.tag = t
        }
    }
}
