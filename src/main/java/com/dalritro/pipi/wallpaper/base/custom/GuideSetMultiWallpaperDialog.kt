/*
 * Shows a full-screen guide popup whose ivSetMultiWallpaper button runs setWallpaperCallback and
 * closes it, while any other tap only closes it. The companion GuideHelper builds and shows the
 * popup through XPopup. It also reads and writes a boolean flag in SPUtils storage. When the popup
 * is shown, onShowStat sets that flag and sends a show event, so isGuideShown returns true
 * afterwards whether or not the button was tapped.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import java.util.LinkedHashMap
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 引导设置多功能壁纸设置Dialog
 */
class GuideSetMultiWallpaperDialog(
    var mContext: Context,
    var setWallpaperCallback: () -> Unit
) : BaseFullScreenPopupView(mContext) {
    override fun initListeners() {
        super.initListeners()
        contentView.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss(). No state is kept, so the dismissal looks the same
        // whether or not the button was tapped.
        contentView.findViewById<ImageView>(R.id.ivSetMultiWallpaper).setOnClickListener {
            setWallpaperCallback()
            dismiss()
        }
    }

    override fun onShowStat() {
        super.onShowStat()
        // The flag is set when the popup is displayed, not on the button tap.
        GuideHelper.markGuideShown()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"),
                StringDecoder.decode("xbaa17KR0bqS15as1oqK3YWi0p+O"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Looks the id up in viewCache first, and only stores views that findViewById actually finds.
     */
    override fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getImplLayoutId() = R.layout.guide_set_multi_wallpaper

    override fun onDestroy() {
        viewCache.clear()
    }

    /**
     * The companion is named GuideHelper, so onShowStat's GuideHelper.markGuideShown call refers
     * to it. shownKey is the preference key shared by the read and the write.
     */
    companion object GuideHelper {
        private val shownKey = StringDecoder.decode("ZGJvYXB2YGh3Z3xpdG90d2toZHVmamBkfGZxZmB2fH5lbGF1YA==")

        /**
         * 是否已经弹出过
         */
        fun isGuideShown(): Boolean {
            // Returns false when the key has never been written.
            return SPUtils.getInstance().getBoolean(shownKey, false)
        }

        /**
         * 显示引导弹窗
         */
        fun showGuide(context: Context, setWallpaperCallback: () -> Unit) {
            // Builds a new dialog instance on each call. It does not check isGuideShown itself, so
            // that check is left to the caller.
            XPopup.Builder(context)
                .asCustom(GuideSetMultiWallpaperDialog(context, setWallpaperCallback))
                .show()
        }

        /**
         * 标记已经显示过
         */
        fun markGuideShown() {
            SPUtils.getInstance().put(shownKey, true)
        }
    }
}
