package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppWidgetOptions
import unnamed.AvatarEnumResolver
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetProvider
import unnamed.DeviceStatusEvent
import unnamed.PollingTimer
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import unnamed.WoodenFishPlayer

class WoodenFishAdapter(widgetId: Int, info: WidgetInfo) : BaseWidgetProvider(widgetId, info) {

    companion object {
        /**
         * 木鱼被点击的广播Action
         */
        val ACTION_WOODEN_FISH_TAP = StringDecoder.decode("")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // 是否响应木鱼被点击
        if (intent.action == ACTION_WOODEN_FISH_TAP) {
            handleTapAction()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, newOptions: AppWidgetOptions, info: WidgetInfo) {
        this.context = context
        refreshWidget()
    }


    override fun onStop() {
        stopTicker()
        woodenFishPlayer.release()
    }


    private val ticker = PollingTimer(object : PollingTimer.TickCallback{
        override fun onTick() {
            autoTick()
        }
    })

    private val woodenFishPlayer by lazy {
        WoodenFishPlayer()
    }

    private fun startTicker(){
        ticker.start()
    }

    private fun stopTicker(){
        ticker.stop()
    }

    private var context: Context? = null

    /**
     * 点击次数
     */
    private var clickCount = 0

    /**
     * 构建组件基础视图
     *
     * @param context Context
     * @param config 组件配置
     * @param defaultConfig 默认配置
     * @return RemoteViews
     */
    private fun getBaseRemotes(context: Context, config: WoodenFishConfig, defaultConfig: WoodenFishConfig) : RemoteViews {
        val rootView = if (widgetInfo.code == WidgetType.Creativity_WoodenFish2_22.code) {
            createRemoteViews(context,R.layout.layout_widget_wooden_fish2_22_1)
        } else if (widgetInfo.code == WidgetType.Creativity_WoodenFish2_42.code) {
            createRemoteViews(context,R.layout.layout_widget_wooden_fish2_42_1)
        } else if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code) {
            createRemoteViews(context,R.layout.layout_widget_wooden_fish_42_1)
        } else {
            createRemoteViews(context,R.layout.layout_widget_wooden_fish_22_1)
        }
        val widgetView = LayoutInflater.from(context).inflate(
            if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code) {
                R.layout.layout_widget_custom_remote_temple_42
            } else {
                R.layout.layout_widget_custom_remote_temple_22
            }, null
        )
        val bgView = widgetView.findViewById<ImageView>(R.id.bg)
        BackgroundColorApplier.apply(context,bgView, config.backgroundColor) {
            widgetView.findViewById<ImageView>(R.id.bg).setBackgroundColor(Color.parseColor(defaultConfig.backgroundColor.color))
        }
        val dimensions = WidgetHelper.getWidgetDimensions(context, widgetInfo)
        rootView.setImageViewBitmap(com.elvitor.cydtbz.R.id.ivBg, WidgetHelper.drawViewToBitmap(widgetView, dimensions[0], dimensions[1]))
        rootView.setTextViewText(R.id.tvTodayClick,StringDecoder.decode("")+AvatarEnumResolver.todayClickCount+"次")
        rootView.setTextColor(R.id.tvTodayClick,if (config.textColor.disable) defaultConfig.textColor.color
        else config.textColor.color)
        rootView.setOnClickPendingIntent(
            R.id.ivEnlarge, PendingIntent.getActivity(context, appWidgetId + 2000,
                WoodenFishTappingAct.createIntent(context, widgetInfo.code,
                    config.sound.soundName, config.clickText.text),
                PendingIntent.FLAG_UPDATE_CURRENT)
        )

        if(!config.autoClick.auto) {
            // 没有开启自动敲击 则监听点击事件
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                appWidgetId + 1000,
                Intent(context, AppWidget22Provider::class.java).apply {
                    this.putExtra(StringDecoder.decode(""), appWidgetId)
                    action =ACTION_WOODEN_FISH_TAP
                }, PendingIntent.FLAG_UPDATE_CURRENT
            )
            rootView.setOnClickPendingIntent(com.elvitor.cydtbz.R.id.rootView, pendingIntent)
        }
        return rootView
    }

    /**
     * 更新widget 显示
     */
    private fun updateWidgetViews(context: Context,config:WoodenFishConfig,remoteConfig:WoodenFishConfig){

        AvatarEnumResolver.prepare()
        val views = getBaseRemotes(context,config,remoteConfig)
        views.removeAllViews(R.id.flWoodenFishContainer)
        views.removeAllViews(R.id.flWoodenFishTextContainer)
        views.addView(R.id.flWoodenFishContainer,
            createRemoteViews(context,
                when(widgetInfo.code){
                    WidgetType.Creativity_WoodenFish2_22.code -> R.layout.layout_widget_wooden_fish2_22_kick_once
                    WidgetType.Creativity_WoodenFish2_42.code -> R.layout.layout_widget_wooden_fish2_42_kick_once
                    WidgetType.Creativity_WoodenFish_42.code -> R.layout.layout_widget_wooden_fish_42_kick_once
                    else ->R.layout.layout_widget_wooden_fish_22_kick_once
                }
            ))
        val textView = createRemoteViews(context, when(widgetInfo.code){
            WidgetType.Creativity_WoodenFish_42.code,
            WidgetType.Creativity_WoodenFish2_42.code -> R.layout.layout_widget_wooden_fish_42_text_once
            else-> R.layout.layout_widget_wooden_fish_22_text_once
        })
        textView.setTextViewText(R.id.tvWoodenFishText,config.clickText.text)
        textView.setTextColor(R.id.tvWoodenFishText,if (config.textColor.disable) remoteConfig.textColor.color
        else config.textColor.color)

        views.addView(R.id.flWoodenFishTextContainer,textView)
        // 更新widget
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }

    /**
     * 处理点击事件
     */
    private fun handleTapAction() {

        val context = this.context ?: return

        val config = widgetInfo.getConfig(WoodenFishConfig::class.java) ?: run {
            // 如果当前配置为空则使用本地配置
            WoodenFishConfig.createForCode(widgetInfo.code)
        }

        val remoteConfig = WoodenFishConfig.createForCode(widgetInfo.code)
        // 播放声音
        playSound(context,config.sound.soundName)
        // 判断是否开启自动敲击
        if (config.autoClick.auto) {
            // 开启自动 直接返回
            return
        }
        // 更新页面
        updateWidgetViews(context,config,remoteConfig)

        // 点击次数增加
        clickCount += 1
        // 判断次数是否满足10次
        if(clickCount==10){
            // 重置点击次数
            clickCount = 0

            if(config.specialEffects.effectName.isEmpty()) {
                return
            }
            AvatarEnumResolver.showEffect(context, config.specialEffects.effectName)
        }


    }
    /**
     * 播放木鱼声音
     *
     * @param context Context
     * @param soundName String
     */
    private fun playSound(context: Context,soundName : String){
        val sound = WoodenFishSound.values().firstOrNull {
            it.soundName == soundName
        }
        sound?.let {
            //播放声音
            woodenFishPlayer.playSound(context, it)
        }
    }


    /**
     * 刷新主页面
     */
    private fun refreshWidget() {
        val context = this.context ?: return

        val config = widgetInfo.getConfig(WoodenFishConfig::class.java) ?: run {
            // 如果当前配置为空则使用本地配置
            WoodenFishConfig.createForCode(widgetInfo.code)
        }

        val remoteConfig = WoodenFishConfig.createForCode(widgetInfo.code)
        val remoteViews = getBaseRemotes(context,config, remoteConfig)
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        // 自动点击木鱼
        if(config.autoClick.auto) {
            startTicker()
        }else{
            stopTicker()
        }
    }

    private fun autoTick(){
        val context = this.context ?: return

        val config = widgetInfo.getConfig(WoodenFishConfig::class.java) ?: run {
            // 如果当前配置为空则使用本地配置
            WoodenFishConfig.createForCode(widgetInfo.code)
        }

        val remoteConfig = WoodenFishConfig.createForCode(widgetInfo.code)

        if(!config.autoClick.auto) return

        updateWidgetViews(context,config,remoteConfig)
    }




    /**
     * 当设备状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        for (item in event.changeList) {
            if (item.equals(StringDecoder.decode(""))
            ){
                refreshWidget()
            }
        }
    }
}
