/*
 * Shows a bottom popup of actions for one theme: close, set wallpaper, set icon and set widget.
 * Each tap first logs an analytics event tagged with the theme id. Close dismisses the popup, the
 * wallpaper button sends 100 to the callback, and the icon and widget buttons open a
 * ThemeSetIconAndWidgetDialog. Showing the popup logs an event, and dismissing it sends 0 to the
 * callback. The host can call markWallpaperSet once the layout exists to lock the wallpaper
 * button.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.Executable
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * Holds the host activity, the theme whose id tags every analytics event here, and a callback that
 * receives integer codes from this popup.
 */
class ThemeSetDialog(
    var mContext: AppCompatActivity,
    var themeBean: ThemeBean,
    var customCallBack: ResultCallback<Int>
):BaseBottomPopupView(mContext), Executable{

    /**
     * The popup base inflates this layout, so the four view ids looked up below must exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set
    }

    /**
     * super.onCreate runs first so the layout is in place before initEvent looks up views; of the
     * four hooks, only initEvent does any work.
     */
    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initEvent()
        postData()
    }

    /**
     * The click events share one name, category and label and differ only in their action; the
     * theme id goes in screen.
     */
    override fun initEvent() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    category = StringDecoder.decode("xZ+O1YWX04+L25e11IyL35Og"),
                    action = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = themeBean.id.toString()
                )
            )
            dismiss()}
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {

            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    category = StringDecoder.decode("xZ+O1YWX04+L25e11IyL35Og"),
                    action = StringDecoder.decode("xZ+O1YWX0pSx1Y+V"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = themeBean.id.toString()
                )
            )
            // The popup stays open after this, so what follows code 100 is up to the host.
            customCallBack.call(100)
        }
        findViewById<TextView>(R.id.tvSetIcon).setOnClickListener {

            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    category = StringDecoder.decode("xZ+O1YWX04+L25e11IyL35Og"),
                    action = StringDecoder.decode("xZ+O1YWX0qyO1JWq"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = themeBean.id.toString()
                )
            )

            // A new popup is built on each tap and destroyed when it is dismissed, so repeated
            // taps never reuse one instance.
            XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(ThemeSetIconAndWidgetDialog(mContext as AppCompatActivity,themeBean))
                .show()
        }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener {

            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    category = StringDecoder.decode("xZ+O1YWX04+L25e11IyL35Og"),
                    action = StringDecoder.decode("xZ+O1YWX0oe/1Y6p1YuE"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = themeBean.id.toString()
                )
            )

            XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(ThemeSetIconAndWidgetDialog(mContext as AppCompatActivity,themeBean,1))
                .show()
        }
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun postData() {

    }

    // Turns the wallpaper button into a disabled, already-applied state
    fun markWallpaperSet(isSet:Boolean){
        // A false argument does nothing, so this cannot re-enable the button.
        if(isSet){
            // The safe call skips the change if the view is not found.
            findViewById<TextView>(R.id.tvSetWallpaper)?.let {
                it.isClickable = false
                it.text = StringDecoder.decode("yIaC2paH0Iqe")
                it.setBackgroundResource(R.drawable.bg_f4f5f6_c35)
                it.setTextColor(Color.parseColor(StringDecoder.decode("DnBxcw94AQ==")))
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Here the theme id goes in label instead of screen, unlike in the click events.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WVlVX10="),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                category = StringDecoder.decode("xZ+O1YWX04+L25e11IyL35Og"),
                action = StringDecoder.decode("y6qt172w"),
                label = themeBean.id.toString()
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // The callback gets 0 on dismissal, including after the close button, so a host that
        // already received 100 still gets 0 later.
        customCallBack.call(0)
    }



}
