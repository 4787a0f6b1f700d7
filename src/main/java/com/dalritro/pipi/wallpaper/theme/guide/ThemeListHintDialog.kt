/*
 * Shows a full-screen guide that previews one theme from a ThemeBean. The user can open that
 * theme's detail page or close the guide by tapping the surrounding layout. onCreate fills the
 * views from the item first, then attaches click handlers and tracks the display, and then
 * notifies ThemeHintHelper. Every exit goes through dismiss, and onDismiss sends its own tracking
 * event, so a theme tap yields two events: the tap and then the dismissal.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.ThemeHintHelper

class ThemeListHintDialog(mContext: Context, val item: ThemeBean) : BaseFullScreenPopupView(mContext) {
    var mContext: Context = mContext

    private fun bindViews() {

        trackEvent("", StringDecoder.decode("y6qt172w"))

        // 点击引导区域关闭
        findViewById<ConstraintLayout>(R.id.dialogLayout).setOnClickListener(::onDialogClick)

        // 点击主题进入详情页
        findViewById<ConstraintLayout>(R.id.themeContainer).setOnClickListener(::onThemeClick)
    }

    /**
     * Sends every event under one fixed event name and fixed first two payload fields; only the
     * button and page values differ between calls.
     */
    private fun trackEvent(strButton: String, strPage: String) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WVlVX10="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                StringDecoder.decode("yYmL25qhGt+flNOutNmTjdyyktW9lsiNpdeXhQ=="),
                strButton,
                strPage
            )
        )
    }

    private fun onThemeClick(v: View) {
        trackEvent(StringDecoder.decode("yI2l15eF"), StringDecoder.decode("yrOJ17+C"))
        val intent = Intent(
            mContext,
            ThemeDetailAct::class.java
        )
        // The theme id is converted to a string and stored under the key that the detail
        // activity's navigator supplies.
        intent.putExtra(ThemeDetailAct.navigator.getThemeIdKey(), item.id.toString())
        mContext.startActivity(intent)
        // Dismissing after startActivity still runs onDismiss, which tracks a second event after
        // the tap event.
        dismiss()
    }

    private fun onDialogClick(v: View) {
        dismiss()
    }

    private fun bindData() {
        Glide.with(context)
            .load(item.coverImg)
            .into(findViewById<ImageView>(R.id.imgCover))
        // The avatar loads only when both author and headUrl are non-null; otherwise imgAuthor
        // keeps whatever the layout shows.
        item.author?.headUrl?.let {
            Glide.with(context)
                .load(it)
                .placeholder(R.drawable.place_holder_c12)
                .into(findViewById<CircleImageView>(R.id.imgAuthor))
        }
        // Null title, author name or usage text falls back to an empty string, so no stale layout
        // text remains.
        findViewById<TextView>(R.id.tvName).text = item.themeTitle ?: ""
        findViewById<TextView>(R.id.tvAuthor).text = item.author?.name ?: ""
        findViewById<TextView>(R.id.tvUseInfo).text = item.usedCountStr ?: ""
        // Only vipFeatures equal to 1 shows the badge; any other value, such as 0 or 2, hides it
        // with GONE so it takes no space.
        if (item.vipFeatures == 1) {
            findViewById<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.vipLogo).visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindData()
        bindViews()
        ThemeHintHelper.onThemeListGuideShown()
    }

    override fun onDismiss() {
        trackEvent(StringDecoder.decode("yI2l15eF"), StringDecoder.decode("yLSD26+U"))
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_list_hint_guide
}
