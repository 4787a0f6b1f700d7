/*
 * Shows one theme wallpaper as a preview page and reacts to a set-wallpaper tap and to bus events.
 * initData picks the theme's first wallpaper and registers the fragment on EventBus.
 * onActivityCreated loads that wallpaper's URL into the preview with Glide, so a preview only
 * appears if wallpaper is set by then. Any EventMessage2 shows a toast and moves the activity's
 * pager to page 1. Views come from a per-view cache that onDestroyView empties.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.EventMessage2
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ThemeSetImgWallpaperItemFragment : BaseFragment() {

    /**
     * Maps view ids to views found by findViewCached; only non-null lookups are stored.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    var wallpaper: ThemeWallpaperBean? = null

    var theme: ThemeBean? = null

    var extraText: String? = ""

    override fun getLayoutId() =
        R.layout.fragment_theme_set_img_wallpaper_item

    override fun onActivityCreated() {
        super.onActivityCreated()
        // A local copy is needed because a mutable property cannot be smart-cast to non-null.
        val wp = wallpaper
        if (wp != null) {
            val wpUrl = wp.wpUrl ?: return
            Glide.with(requireContext())
                .load(wpUrl)
                .into(findViewCached(R.id.imgPre) as ImageView)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        (findViewCached(R.id.tvSetWallpaper) as TextView).setOnClickListener {

            // Logs the tap as an analytics event whose payload is JSON built from four decoded
            // strings.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yJ+52pu804+L25e11KuM3pmw"),
                    StringDecoder.decode("xZ+O1YWX0pSx1Y+V"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )

            if (theme != null) {
                wallpaper?.let {

                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Paired with the unregister in onDestroy, so the handler stays subscribed while the
        // fragment exists, even without a view.
        EventBus.getDefault().register(this)
        if (theme != null) {
            val wp = theme!!.wps
            // A null or empty wallpaper list leaves any wallpaper already assigned unchanged.
            if (wp != null && wp.isNotEmpty()) {
                wallpaper = wp[0]
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage2) {
        ToastUtils.showShort(StringDecoder.decode("xZ+O1YWX0b+g17+y"))
        try {
            // Switches to page index 1 with smooth scrolling; if there is no activity or no such
            // pager, nothing happens.
            activity?.findViewById<ViewPager2>(R.id.vpThemeSet)
                ?.setCurrentItem(1,true)
        } catch (error: Exception) {
            // 捕获可能的异常
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops views from a destroyed hierarchy being returned after the
        // view is recreated.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up once and keeps it for later calls
    override fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Returns null without caching when there is no view yet, so a later call retries the
            // lookup.
            view = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
