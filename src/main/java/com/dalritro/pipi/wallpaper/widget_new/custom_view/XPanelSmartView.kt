/*
 * Fills a panel layout with the date, time, battery level, avatar image and a caption, and tints
 * its texts with two-color gradients. Date and time are written once from the constructor, and the
 * public setters update single views on demand. Every child is fetched through getCachedView,
 * which keeps findViewById results in viewCache. Each cast assumes the inflated layout declares
 * that id with that view type.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.flyjingfish.gradienttextviewlib.GradientTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.AvatarEnumResolver

/**
 * 显示时间、日期、电量、头像和文字的面板自定义View
 */
class XPanelSmartView : ConstraintLayout {

    /* 固定颜色的 */
    private val endColor = Color.parseColor(StringDecoder.decode("DldWdAsPdnF2"))

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {

        // Inflation must come before updateDateTime, because that method looks up tvDate and
        // tvTime among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_xpanel_smart, this)

        updateDateTime()
    }

    /**
     * 更新时间日期
     */
    private fun updateDateTime() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Both texts come from the current clock, using patterns returned by StringDecoder.decode.
        // updateDateTime is only called from the constructor here, so they show the creation time.
        val date = DateFormat.format(StringDecoder.decode("aHR13YS1enrWrr1JVdalnQ=="), calendar)
        val time = DateFormat.format(StringDecoder.decode("ZXkKX1U="), calendar)
        (getCachedView(R.id.tvDate) as GradientTextView).text = date
        (getCachedView(R.id.tvTime) as GradientTextView).text = time
    }

    /**
     * 动态的设置头像
     */
    fun setAvatar(avatarBean: CustomAvatarBean) {
        val ivAvatar1 = getCachedView(R.id.ivAvatar) as CircleImageView
        // Showing the view first undoes an earlier hide by itemType -1. For an itemType other than
        // 0, 1 or -1, the view stays visible with its previous image.
        ivAvatar1.visibility = View.VISIBLE

        when (avatarBean.itemType) {
            // 加载文件中的图片
            0 -> {
                val ivAvatar = getCachedView(R.id.ivAvatar) as CircleImageView
                WidgetHelper.loadImageIntoView(avatarBean.filePath, ivAvatar)
            }
            // 隐藏头像
            -1 -> {
                (getCachedView(R.id.ivAvatar) as CircleImageView).visibility = View.GONE
            }
            // 替换成资源
            1 -> {
                val customAvatarEnum = AvatarEnumResolver.valueOfResName(avatarBean.resName)
                // If resName does not resolve, the view keeps whatever image it already had.
                if (customAvatarEnum != null) {
                    (getCachedView(R.id.ivAvatar) as CircleImageView)
                        .setImageResource(customAvatarEnum.resId)
                }
            }
        }
    }

    /**
     * 设置电池的百分比
     */
    fun setBattery(battery: Int) {
        (getCachedView(R.id.tvBattery) as GradientTextView).text = "$battery%"
        (getCachedView(R.id.pbBattery) as CircularProgressBar).progress = battery.toFloat()
    }

    /**
     * 更新文字
     */
    fun setText(text: String) {
        (getCachedView(R.id.tvText) as GradientTextView).text = text
    }

    /**
     * 更新文本的颜色
     */
    fun setTextColor(startColor: Int) {
        (getCachedView(R.id.tvText) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
        (getCachedView(R.id.tvBattery) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
        (getCachedView(R.id.tvDate) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
        (getCachedView(R.id.tvTime) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
    }

    /**
     *  缓存的view
     */
    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    /**
     * A hit returns the stored view. A miss calls findViewById and stores only a non-null result,
     * so ids that are absent are searched again each time.
     */
    fun getCachedView(id: Int): View? {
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
     * 清空view缓存
     */
    fun clearViewCache() {
        // After clearing, the next getCachedView call for each id searches the hierarchy again and
        // picks up any replaced children.
        viewCache.clear()
    }
}
