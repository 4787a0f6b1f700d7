/*
 * A bottom popup that lists a WidgetInfoBean's sub-widgets in a vertical RecyclerView and shows a
 * close button and an underlined guide link. initData runs first in onCreate and records an
 * analytics event with the sub-widget codes and the parent widget code. initView then fills the
 * adapter created at construction. Close and guide clicks each record a further event tagged with
 * the widget code as screen. Close then dismisses the popup, while guide opens the guide through
 * DialogManager and leaves the popup showing.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.Executable
import unnamed.StringDecoder

/**
 *@Description 设置超级组件-组件弹窗
 */
@SuppressLint("ViewConstructor")
class SuperWidgetSetWidgetDialog(context: Context, val widgetInfoBean: WidgetInfoBean) : BaseBottomPopupView(context), Executable {

    /**
     * The adapter is built from the bean when the popup is constructed but stays empty until
     * initView passes it the converted sub-widget list.
     */
    val adapter = WidgetListAdapter(widgetInfo = widgetInfoBean)

    override fun getImplLayoutId(): Int = R.layout.dialog_super_widget_set_widget

    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initListeners()
        initOthers()
    }

    override fun initView() {
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data arrives.
        findViewById<RecyclerView>(R.id.rvWidget).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvWidget).adapter = adapter
        // Each sub-widget is converted with toWidgetBean. A null subWidgets list gives an empty
        // list, so no rows are shown instead of the call failing.
        adapter.setList(widgetInfoBean.subWidgets?.map { it.toWidgetBean() }?.toList() ?: mutableListOf())
        // SpanUtils builds the guide text as one underlined span, and create() writes it into
        // tvGuide.
        SpanUtils.with(findViewById<TextView>(R.id.tvGuide))
            .append(StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n")).setUnderline()
            .create()
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(this, it) }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener { onGuideClick(this, it) }
    }

    companion object {
        /**
         * The close and guide events share the event name and first two fields and differ only in
         * the third. A null widgetCode is sent as an empty string.
         */
        private fun onCloseClick(dialog: SuperWidgetSetWidgetDialog, view: View) {
            AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                    AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("xYe11YKe0Iy01o6b"),
                            StringDecoder.decode("xZ+O1YWX0oe/1Y6p1YuE3YWO0Jql2pG52IS93o2Q14mxyYqG3YSw"),
                            StringDecoder.decode("yLSD26+U"),
                            StringDecoder.decode("yrOJ17+C"),
                            screen = dialog.widgetInfoBean.widgetCode?:""
                    ))
            dialog.dismiss()
        }

        /**
         * The guide is shown on top of the popup, which stays open.
         */
        private fun onGuideClick(dialog: SuperWidgetSetWidgetDialog, view: View) {
            AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                    AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("xYe11YKe0Iy01o6b"),
                            StringDecoder.decode("xZ+O1YWX0oe/1Y6p1YuE3YWO0Jql2pG52IS93o2Q14mxyYqG3YSw"),
                            StringDecoder.decode("y6Sp1ZCy"),
                            StringDecoder.decode("yrOJ17+C"),
                            screen = dialog.widgetInfoBean.widgetCode?:""
                    ))
            DialogManager.showGuide(dialog.context)
        }
    }

    override fun initData() {
        // The sub-widget codes are joined with a decoded separator. A null code becomes an empty
        // entry, so codes "a", null, "c" give "a", "" and "c" in that order. A null subWidgets
        // list gives an empty string.
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("xYe11YKe0Iy01o6b"),
                        StringDecoder.decode("xZ+O1YWX0oe/1Y6p1YuE3YWO0Jql2pG52IS93o2Q14mxyYqG3YSw"),
                        StringDecoder.decode("xZ+O1YWX0oe/1Y6p1YuE3YWO0Jql2pG52IS93o2Q14mxyYqG3YSw"),
                        StringDecoder.decode("y6qt172w"),
                        widgetInfoBean.subWidgets?.joinToString(StringDecoder.decode("wo28")){ it.widgetCode ?: "" }?:"",
                        source = widgetInfoBean.widgetCode?:""
                )
        )
    }

    override fun initOthers() {

    }
}
