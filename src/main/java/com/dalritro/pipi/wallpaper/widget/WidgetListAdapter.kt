package com.dalritro.pipi.wallpaper.widget

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RomUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.WidgetManager

/**
 * The Widget list adapter.
 */
class WidgetListAdapter(var position: Int = -1, // 桌面上的widget位置
                        var callback: ResultCallback<Int>? = null,
                        var theme: ThemeBean? = null,
                        var widgetInfo: WidgetInfoBean? = null
) : BaseQuickAdapter<WidgetBean, BaseViewHolder>(R.layout.item_widget_list),
    LoadMoreModule {

  override fun convert(helper: BaseViewHolder, item: WidgetBean) {
    helper.itemView.findViewById<TextView>(R.id.tvWidgetName)
        .text = item.name ?: StringDecoder.解码字符串("")

    item.previewUrl?.run {
      Glide.with(context)
          .load(this)
          .into(helper.itemView.findViewById<ImageView>(R.id.imgWidgetPre))
    }

    helper.itemView.findViewById<TextView>(R.id.tvAddWidget)
        .setOnClickListener {
          AnalyticsEventTracker.trackEvent(
              StringDecoder.解码字符串(""),
              AnalyticsEventTracker.buildJson(
                  StringDecoder.解码字符串(""),
                  StringDecoder.解码字符串(""),
                  StringDecoder.解码字符串(""),
                  StringDecoder.解码字符串(""),
                  screen = theme?.id?.toString() ?: ""))

          // 未传入主题与组件信息时埋点
          if (theme == null && widgetInfo == null) {
            AnalyticsEventTracker.trackEvent(StringDecoder.解码字符串(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.解码字符串(""),
                    StringDecoder.解码字符串(""),
                    StringDecoder.解码字符串(""),
                    StringDecoder.解码字符串(""),
                    screen = "${item.colNum}*${item.rowNum}",
                    source = item.code ?: ""
                ))
          }

          if (position != -1) {
            // 更换组件
            WidgetManager.replaceWidget(context, position, item)
            callback?.call(300)
          } else {
            // 桌面添加组件
            widgetInfo?.run {
              AnalyticsEventTracker.trackEvent(StringDecoder.解码字符串(""),
                  AnalyticsEventTracker.buildJson(
                      StringDecoder.解码字符串(""),
                      StringDecoder.解码字符串(""),
                      StringDecoder.解码字符串(""),
                      StringDecoder.解码字符串(""),
                      subWidgets?.joinToString(StringDecoder.解码字符串("")) { it.widgetCode ?: "" }
                          ?: "",
                      item.code ?: "",
                      type = widgetInfo?.widgetCode ?: ""
                  ))
            }

            addWidget(item)
          }
        }
  }

  /**
   * 点击添加按钮
   */
  private fun addWidget(b: WidgetBean) {
    // 系统版本不低于8.0，且为华为、OPPO等机型时直接添加，否则弹出教程
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && (RomUtils.isHuawei() || RomUtils.isOppo()
            || StringDecoder.解码字符串("") == RomUtils.getRomInfo().name)) {
      addWidgetDirectly(b)
    } else {
      showTutorialDialog()
    }
  }

  /**
   * 弹出教程对话框
   */
  private fun showTutorialDialog() {
    XPopup.Builder(context)
        .asCustom(
            ThemeSetupTutorialDialog(
                context))
        .show()
  }

  /**
   * 直接添加widget
   */
  private fun addWidgetDirectly(b: WidgetBean) {
    WidgetManager.pinWidget(context, b, callback)
  }
}
