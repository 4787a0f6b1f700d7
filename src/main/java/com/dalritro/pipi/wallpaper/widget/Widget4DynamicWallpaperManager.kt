package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import java.util.Collections
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.StringDecoder
import unnamed.WidgetViewsFactory

/**
 * widget管理器
 */
object Widget4DynamicWallpaperManager {

    @JvmField
    val WIDGET_BEAN_KEY = StringDecoder.decode("")
    @JvmField
    val WIDGET_IDS_KEY = StringDecoder.decode("")

    private val remoteViewsById = Collections.synchronizedMap(HashMap<Int,BaseRemoteViews?>())

    private fun refreshAppWidgets(context: Context) {
        DialogManager.refresh(context)
    }

    private fun saveWidgetId(widgetIds: Int) {
        val key = widgetIds.toString()
        val json = SPUtils.getInstance().getString(WIDGET_IDS_KEY)
        if(!TextUtils.isEmpty(json)){
           val keyList = GsonUtils.fromJson<ArrayList<String>>(json, GsonUtils.getListType(String::class.java))
            if(keyList.contains(key)){
                return //exist
            }
            keyList.add(key)
            val newJson = GsonUtils.toJson(keyList)
            SPUtils.getInstance().put(WIDGET_IDS_KEY,newJson)
        }else{
            //not exist
            val keyList = ArrayList<String>()
            keyList.add(key)
            val newJson = GsonUtils.toJson(keyList)
            SPUtils.getInstance().put(WIDGET_IDS_KEY,newJson)
        }
    }

    private fun restoreSavedWidgets(context: Context) {
        if(remoteViewsById.isEmpty()){
            //restore from sp
            val json = SPUtils.getInstance().getString(WIDGET_IDS_KEY)
            Tag.logDefaultTag(StringDecoder.decode("") + json)
            if(!TextUtils.isEmpty(json)){
                val keyList = GsonUtils.fromJson<ArrayList<String>>(json, GsonUtils.getListType(String::class.java))
                for (key in keyList) {
                    val widgetId = key.toInt()
                    Tag.logDefaultTag(StringDecoder.decode("") + widgetId)
                    remoteViewsById[widgetId] = loadWidgetBean().apply {
                        appWidgetId = widgetId
                    }.let { bean ->
                        WidgetViewsFactory.create(context, bean)
                    }
                }
            }
        }

    }

    /**
     * 应用内命令添加
     */
    fun addWidgetByApp(context: Context,sl:(Int) -> Unit ={}){
        if (Build.VERSION.SDK_INT >= 26 && (
                RomUtils.isHuawei()
                || RomUtils.isOppo()
                || StringDecoder.decode("") == RomUtils.getRomInfo().name
            )) {
            requestPinWidget(context,sl)
        }
    }

    private  fun requestPinWidget(context: Context,sl:(Int) -> Unit) {
        if (Build.VERSION.SDK_INT >= 26) {
            val mAppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
            val myProvider = ComponentName(context, AppWidgetDynamicWallpaper::class.java)
            if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                //定义widget安装完成后回调广播的PendingIntent
                val successCallback: PendingIntent? = let {
                    val extraCode = AddWidgetRequestCode.PUSH
                    val successIntent = Intent().apply {
                        setPackage(context.getPackageName())
                        action = StringDecoder.decode("")
                        putExtra(StringDecoder.decode(""), extraCode.code)
                    }
                    PendingIntent.getBroadcast(context, extraCode.code, successIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(source = StringDecoder.decode(""), event_name = StringDecoder.decode(""), action = StringDecoder.decode(""), category = AddWidgetRequestCode.PUSH.des.toString()))
                sl(200)
            }
        }
    }

    /**
     * 初始化widget
     */
    fun initWidgets(context: Context) {
        //恢复保存的widget
       restoreSavedWidgets(context)
    }

    fun getWidgetName(widgetId:Int): String {
       val remoteViews = remoteViewsById[widgetId]
        if(remoteViews != null){
           val bean = remoteViews.widget
            if(bean != null){
                bean.name?.let {
                    return it
                }
            }
        }
        return ""
    }

    /**
     * 去除widget
     */
    fun removeWidget(widgetId: Int) {
        remoteViewsById.remove(widgetId)

        val json = SPUtils.getInstance().getString(WIDGET_IDS_KEY)
        if(!TextUtils.isEmpty(json)){
            val keyList = GsonUtils.fromJson<ArrayList<String>>(json, GsonUtils.getListType(String::class.java))
            val key = widgetId.toString()
            if(keyList.contains(key)){
                keyList.remove(key)
                val newJson = GsonUtils.toJson(keyList)
                SPUtils.getInstance().put(WIDGET_IDS_KEY,newJson)
            }
        }
    }

    /**
     * 更新widget bean
     */
    fun updateWidget(context: Context, data: WidgetBean) {
        Tag.logDefaultTag(StringDecoder.decode(""))
        saveWidgetBean(data)
        if(remoteViewsById.isNotEmpty()){
            val keys = remoteViewsById.keys
            keys.forEach { widgetId ->
                Tag.logDefaultTag(StringDecoder.decode("") + widgetId)
                remoteViewsById[widgetId]?.let {
                    Tag.logDefaultTag(StringDecoder.decode("") + it.widget)
                    val widget = it.widget
                    widget.appWidgetId = widgetId
                    widget.customBean = data.customBean
                    val viewFactory = WidgetViewsFactory.create(context, widget)
                    viewFactory?.refreshAllViews()
                    remoteViewsById[widgetId] = viewFactory
                }
            }
        }
    }

    /**
     * 保存
     */
    fun saveWidgetBean(widgetBean: WidgetBean) {
        val json = GsonUtils.toJson(widgetBean)
        SPUtils.getInstance().put(WIDGET_BEAN_KEY, json)
    }

    /**
     * 添加widget
     */
    fun addWidget(context: Context, widgetId: Int) {
        if(remoteViewsById.containsKey(widgetId)){
            remoteViewsById[widgetId]?.refreshAllViews()
            return
        }

        //create remote views
        val widget = loadWidgetBean().apply {
            appWidgetId = widgetId
        }.let { bean ->
            Tag.logDefaultTag(StringDecoder.decode("") + bean.appWidgetId)
            WidgetViewsFactory.create(context, bean)
                ?.also {
                    it.refreshAllViews()
                }
        }
        remoteViewsById[widgetId] = widget
        saveWidgetId(widgetId)
    }

    /**
     * 加载widget bean
     */
    fun loadWidgetBean(): WidgetBean {
        val json = SPUtils.getInstance().getString(WIDGET_BEAN_KEY)
        var bean = WidgetBean()
        if(!TextUtils.isEmpty(json)){
            try{
                bean = GsonUtils.fromJson<WidgetBean>(json, WidgetBean::class.java)
            }catch (e: Exception){
                Tag.logDefaultTag(StringDecoder.decode(""))
            }
        }
        return bean
    }

}
