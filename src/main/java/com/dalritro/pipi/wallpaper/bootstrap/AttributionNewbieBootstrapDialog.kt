/*
 * Shows a full-screen, two-step guide popup for a wallpaper: first a set-wallpaper prompt, then a
 * set-skin prompt. The companion's show builds the popup through XPopup, and onCreate chooses the
 * starting step from showType and wires up the taps. Each step change and each button press sends
 * an analytics event labelled with wallpaperId. A process-wide flag records that the first step
 * has been passed, so later calls to show do nothing until setWallpaperSetDone(false) clears it.
 */
package com.dalritro.pipi.wallpaper.bootstrap

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 归因统计用于用户第一次进入归因壁纸进行引导的弹窗
 * 该弹窗沉浸式，全屏
 */
class AttributionNewbieBootstrapDialog(
    context: Context,
    val wallpaperId: Int,
    val listener: DialogListener?,
    var showType: Int = 0,

) : BaseFullScreenPopupView(context) {

    /**
     * 单例对象，提供显示和管理 AttributionNewbieBootstrapDialog 的静态方法
     */
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and lasts as long as the
         * process; it is not saved to storage. It starts as false each time the process starts.
         */
        private var sWallpaperSetDone = false

        /**
         * 检查壁纸是否已经设置
         * @return 如果壁纸已设置返回 true，否则返回 false
         */
        fun isWallpaperSetDone(): Boolean = sWallpaperSetDone

        /**
         * 设置壁纸是否已完成设置
         * @param value 设置的新值
         */
        fun setWallpaperSetDone(value: Boolean) {
            // This is the only way shown to clear the flag from outside; passing false lets show
            // display the guide again.
            sWallpaperSetDone = value
        }

        /**
         * 显示对话框
         * @param activity 所属的 Activity
         * @param wallpaperId 壁纸的 ID
         * @param listener 对话框事件的监听器
         */
        fun show(activity: Activity, wallpaperId: Int, listener: DialogListener, showType: Int = 0) {
            // 如果壁纸已经设置，不需要继续显示对话框
            if (isWallpaperSetDone()) {
                // Once the flag is true, a tap on the blank area, the skin start path or this
                // setter has already run, so the guide is not shown a second time.
                return
            }

            // Because of setCancelable(false), the back key and outside touches do not close the
            // popup. It closes only through dismiss() in the tap handlers below.
            val dialog = XPopup.Builder(activity)
                .setCancelable(false)
                .asCustom(
                    AttributionNewbieBootstrapDialog(
                        activity,
                        wallpaperId,
                        listener,
                        showType = showType
                    )
                )
            dialog.show()
        }
    }

    /**
     * 对话框事件的监听接口
     */
    interface DialogListener {
        /**
         * Each callback runs after dismiss(), so the popup is already closing when the receiver
         * acts.
         */
        fun onSetWallpaper()
        fun onSetSkin()
    }

    /**
     * 对话框创建时调用，初始化和设置视图
     */
    override fun onCreate() {

        // Any showType other than 0 sends the second exposure event. Only a showType of 1 also
        // switches the layout to the skin step below; for example, a showType of 2 sends the skin
        // event but leaves the wallpaper step on screen.
        if (showType == 0) {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                    StringDecoder.decode("y6qt172w"),
                    action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                    type = StringDecoder.decode("xZ+O1YWX0pSx1Y+V1Iyn3ZaL"),
                    label = wallpaperId.toString()
                )
            )
        } else {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                    StringDecoder.decode("y6qt172w"),
                    action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                    type = StringDecoder.decode("yque2rqd35mO1YiD1Iyn3ZaL"),
                    label = wallpaperId.toString()
                )
            )
        }

        // Starting on the skin step counts as having passed the wallpaper step, so the flag is set
        // here as well.
        if (showType == 1) {
            sWallpaperSetDone = true
            findViewById<TextView>(R.id.setWallpaper).visibility = View.GONE
            findViewById<ImageView>(R.id.setWallpaperHint).visibility = View.GONE
            findViewById<TextView>(R.id.setSkin).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.setSkinHint).visibility = View.VISIBLE
        }
        // 设置对话框的点击事件
        findViewById<LinearLayout>(R.id.blank).setOnClickListener {
            // The visibility of setWallpaper marks the current step. If it is visible, a tap on
            // the blank area moves to the skin step; if it is gone, the same tap closes the popup.
            if (findViewById<TextView>(R.id.setWallpaper).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.setWallpaper).visibility = View.GONE
                findViewById<ImageView>(R.id.setWallpaperHint).visibility = View.GONE
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                        StringDecoder.decode("yrOJ17+C"),
                        action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                        type = StringDecoder.decode("xZ+O15u40I2I14m41J+O3byE3qef"),
                        label = wallpaperId.toString()
                    )
                )
                // After the click event for skipping, this sends the same exposure event used when
                // the popup starts on the skin step.
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                        StringDecoder.decode("y6qt172w"),
                        action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                        type = StringDecoder.decode("yque2rqd35mO1YiD1Iyn3ZaL"),
                        label = wallpaperId.toString()
                    )
                )

                findViewById<TextView>(R.id.setSkin).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.setSkinHint).visibility = View.VISIBLE
                // 标记壁纸已经设置
                sWallpaperSetDone = true
            } else {
                // This tap is on the skin step, so the guide ends here without calling either
                // listener method.
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                        StringDecoder.decode("yrOJ17+C"),
                        action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                        type = StringDecoder.decode("yque2rqd35mO1YiD1Iyn3ZaL0rWB3Lqc"),
                        label = wallpaperId.toString()
                    )
                )
                // Closing from the blank area never calls the listener, so the caller gets no
                // callback for this path.
                dismiss()
            }
        }

        // 设置按钮的点击事件
        findViewById<TextView>(R.id.setWallpaper).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                    StringDecoder.decode("yrOJ17+C"),
                    action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                    type = StringDecoder.decode("xZ+O1YWX0pSx1Y+V"),
                    label = wallpaperId.toString()
                )
            )
            // The listener is nullable, so a null listener just closes the popup; show itself
            // always passes a non-null one.
            dismiss()
            listener?.onSetWallpaper()
        }

        findViewById<TextView>(R.id.setSkin).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("QFBEV0pQVltvU1ZOVEBGWVdUUg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y6eA1ayR0b+H1LuF1ImN342X0a2i06SO1rydCBkH"),
                    StringDecoder.decode("yrOJ17+C"),
                    action = StringDecoder.decode("yJKx1YKB0rG115uU17mN3reS"),
                    type = StringDecoder.decode("xZ+O1YWX0K2e2reJ"),
                    label = wallpaperId.toString()
                )
            )
            // The flag is left unchanged here, so it stays true only if the wallpaper step was
            // skipped or the popup started on the skin step.
            dismiss()
            listener?.onSetSkin()
        }
    }

    /**
     * 返回对话框布局的资源 ID
     */
    override fun getImplLayoutId(): Int = R.layout.layout_dialog_attribution_newbie_bootstrap
}
