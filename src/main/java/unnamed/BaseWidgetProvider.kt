package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CalendarRegularAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockKulomiAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockSimpleAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockVitalityAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFerrisWheelAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFlyingSpacemanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityRecordAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DesktopAudioAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DialViewAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.PictureShakeAvatarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartBarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartGridAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.WoodenFishAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelAstronautAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelSmartAdapter

import org.greenrobot.eventbus.EventBus

/**
 * 小部件基类
 */
abstract class BaseWidgetProvider(
    val appWidgetId : Int,
    var widgetInfo : WidgetInfo,
    val useEventBus : Boolean = true
) {

    /**
     * 启动小部件
     */
    fun start() {
        if (useEventBus) {
            EventBus.getDefault().register(this)
        }
        onStart()
    }

    /**
     * 停止小部件
     */
    fun stop() {
        if (useEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        onStop()
    }

    /**
     * 分发接收消息
     */
    fun dispatchReceive(context: Context, intent: Intent) {
        onReceive(context, intent)
    }

    /**
     * 更新Widget信息
     */
    fun update(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetOption: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        this.widgetInfo = widgetInfo
        onUpdate(context, appWidgetManager, widgetOption, widgetInfo)
    }

    /**
     * 当小部件开始时
     */
    open fun onStart() {

    }

    /**
     * 当小部件停止时
     */
    open fun onStop() {

    }

    /**
     * 接收到 Intent 时
     */
    open fun onReceive(context: Context, intent: Intent) {

    }

    /**
     * 更新函数
     */
    abstract fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetOption: AppWidgetOptions,
        widgetInfo: WidgetInfo
    )

    fun updateWidget(context: Context, views: RemoteViews) {
        val wm = AppWidgetManager.getInstance(context)
        wm.updateAppWidget(appWidgetId, views)
    }

    fun createRemoteViews(context: Context,views: Int) : RemoteViews {
        return RemoteViews(context.packageName, views)
    }

    fun createPendingIntent(context: Context, requestCode: Int): PendingIntent {
        val intent = WidgetDetailAct.createIntent(context, requestCode, widgetInfo)
        return PendingIntent.getActivity(context, requestCode + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    object Factory {
        /**
         * 创建Provider实例
         */
        fun create(context: Context, z: AppWidgetOptions, a : WidgetInfo): BaseWidgetProvider {
            return when (a.code) {
                StringDecoder.decode("") ,
                StringDecoder.decode("") ,
                StringDecoder.decode("") ->  PlainWidgetAdapter(z.widgetId, a)
                // X-Panel 宇航员
                WidgetType.XPanel_Astronaut_22.code,
                WidgetType.XPanel_Astronaut_42.code,
                WidgetType.XPanel_Astronaut_44.code -> XPanelAstronautAdapter(z.widgetId, a)
                // X-Panel Cool
                WidgetType.XPanel_Cool_42.code,
                WidgetType.XPanel_Cool_22.code,
                WidgetType.XPanel_Cool_44.code -> XPanelCoolAdapter(z.widgetId, a)
                WidgetType.XPanel_Pill.code,
                WidgetType.XPanel_Panda.code,
                WidgetType.XPanel_Strange_Face.code,
                WidgetType.XPanel_Expression_12.code ,
                WidgetType.XPanel_Expression_21.code ,
                WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> XPanelFaceAdapter(z.widgetId, a)
                // 表盘
                WidgetType.XPanel_Dial_Macaron.code,
                WidgetType.XPanel_Dial_Taikongren.code,
                WidgetType.Clock_Dial_Simple.code,
                WidgetType.XPanel_Dial_Vintage.code,
                WidgetType.XPanel_Dial_Broken_Screen.code -> DialViewAdapter(z.widgetId, a)
                // X-Panel Smart
                WidgetType.XPanel_Smart_42.code -> XPanelSmartAdapter(z.widgetId, a)
                // 小恐龙
                WidgetType.XPanel_Dinosaur_22.code,
                WidgetType.XPanel_Dinosaur_42.code,
                WidgetType.XPanel_Dinosaur_44.code -> DinosaurAdapter(z.widgetId, a)
                // 鲨鱼
                WidgetType.XPanel_Fat_Shark_22.code,
                WidgetType.XPanel_Fat_Shark_42.code,
                WidgetType.XPanel_Fat_Shark_44.code -> FatSharkAdapter(z.widgetId, a)
                // Apple Watch
                WidgetType.XPanel_Apple_Color_42.code,
                WidgetType.XPanel_Dial_AppleWatch.code -> AppleWatchAdapter(z.widgetId, a)
                // 简单天气
                WidgetType.XPanel_Simple_Weather_22.code,
                WidgetType.XPanel_Simple_Weather_42.code -> SimpleWeatherAdapter(z.widgetId, a)
                // 学生日历
                WidgetType.Calender_Student_22.code,
                WidgetType.Calender_Student_42.code -> StudentCalendarAdapter(z.widgetId, a)
                // 职场日历
                WidgetType.Calendar_Worker_22.code,
                WidgetType.Calendar_Worker_42.code -> CalendarWorkerWidget(z.widgetId, a)
                // 日历
                WidgetType.Calendar_Regular_1.code,
                WidgetType.Calendar_Regular_2.code -> CalendarRegularAdapter(z.widgetId, a)
                // Kulomi 时钟
                WidgetType.Clock_Kulomi_22.code,
                WidgetType.Clock_Kulomi_42.code -> ClockKulomiAdapter(z.widgetId, a)
                // Clock Simple
                WidgetType.Clock_Simple_22.code,
                WidgetType.Clock_Simple_42.code,
                WidgetType.Clock_Simple_44.code -> ClockSimpleAdapter(z.widgetId, a)
                // 活力时钟
                WidgetType.Clock_Vitality_22.code,
                WidgetType.Clock_Vitality_42.code -> ClockVitalityAdapter(z.widgetId, a)
                // 快启应用
                WidgetType.Quick_Start_Alipay_42.code,
                WidgetType.Quick_Start_WeChat_42.code,
                WidgetType.Quick_Start_Alipay_44.code,
                WidgetType.Quick_Start_WeChat_44.code,
                WidgetType.Quick_Start_WeChat_22.code,
                WidgetType.Quick_Start_Alipay_22.code -> QuickStartAppAdapter(z.widgetId, a)
                // 快启 Bar
                WidgetType.Quick_Start_Bar_12.code,
                WidgetType.Quick_Start_Bar_21.code,
                WidgetType.Quick_Start_Bar_22.code,
                WidgetType.Quick_Start_Bar_42.code,
                WidgetType.Quick_Start_Bar_44.code -> QuickStartBarAdapter(z.widgetId, a)
                // 快启 Grid
                WidgetType.Quick_Start_Grid_22.code,
                WidgetType.Quick_Start_Grid_42.code,
                WidgetType.Quick_Start_Grid_44.code -> QuickStartGridAdapter(z.widgetId, a)
                // 创意小风扇
                WidgetType.Creativity_Fan1_22.code,
                WidgetType.Creativity_Fan2_22.code,
                WidgetType.Creativity_Fan3_22.code -> CreativityFanAdapter(z.widgetId, a)
                // 创意唱片
                WidgetType.Creativity_Record1_22.code -> CreativityRecordAdapter(z.widgetId, a)
                // 木鱼
                WidgetType.Creativity_WoodenFish_22.code,
                WidgetType.Creativity_WoodenFish_42.code,
                WidgetType.Creativity_WoodenFish2_22.code,
                WidgetType.Creativity_WoodenFish2_42.code -> WoodenFishAdapter(z.widgetId, a)
                // 咒语与圣诞图片
                WidgetType.Creativity_Spell_Rich_22.code,
                WidgetType.Creativity_Spell_Taohua_22.code,
                WidgetType.Creativity_Spell_Pingan_22.code,
                WidgetType.Creativity_Spell_Haoyun_22.code,
                WidgetType.Creativity_Spell_Haoyun2_22.code,
                WidgetType.Picture_Christmas_Cake_22.code,
                WidgetType.Picture_Christmas_Atmosphere_22.code,
                WidgetType.Picture_Christmas_Tree_22.code -> CreativitySpellWidgetProvider(z.widgetId, a)
                // 桌面音频
                WidgetType.Creativity_DesktopAudio_22.code,
                WidgetType.Creativity_DesktopAudio_42.code -> DesktopAudioAdapter(z.widgetId, a)
                // 创意飞行宇航员
                WidgetType.Creativity_FlyingSpaceman_22.code -> CreativityFlyingSpacemanAdapter(z.widgetId, a)
                // 创意摩天轮
                WidgetType.Creativity_FerrisWheel_22.code -> CreativityFerrisWheelAdapter(z.widgetId, a)
                // 空调
                WidgetType.Creativity_AirConditioner_22.code -> AirConditionerAdapter(z.widgetId, a)
                // 空调42
                WidgetType.Creativity_AirConditioner_42.code -> AirConditionerLargeAdapter(z.widgetId, a)
                 // 图片轮播
                WidgetType.Picture_Carousel_Normal_22.code,
                WidgetType.Picture_Carousel_Normal_42.code,
                WidgetType.Picture_Carousel_Normal_44.code,
                WidgetType.Picture_Loving_Couple_22.code,
                WidgetType.Picture_Loving_Couple_44.code,
                WidgetType.Picture_Polaroid_44.code,
                WidgetType.Picture_Film_44.code,
                WidgetType.Picture_Simple_Tv_44.code,
                WidgetType.Picture_MidAutumn_Day_44.code,
                WidgetType.Picture_National_Day_44.code,
                WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code,
                WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code,
                WidgetType.Picture_Christmas_Tassel_22.code,
                WidgetType.Picture_Christmas_Tassel_44.code,
                WidgetType.Picture_Christmas_Cute_22.code,
                WidgetType.Picture_Christmas_Cute_44.code,
                WidgetType.Picture_Christmas_Boy_22.code,
                WidgetType.Picture_Christmas_Boy_44.code,
                WidgetType.Picture_Christmas_Photos_Frame_22.code,
                WidgetType.Picture_Christmas_Photos_Frame_44.code -> PictureCarouselWidget(z.widgetId, a)
                // 图片照片墙
                WidgetType.Picture_Wall_Simple_42.code -> PictureWallAdapter(z.widgetId, a)
                // 图片摇摆头像
                WidgetType.Picture_Shake_Avatar_22.code -> PictureShakeAvatarAdapter(z.widgetId, a)
                // 图片相册
                WidgetType.Picture_Vertail_Album_44.code -> PictureVertailAlbumAdapter(z.widgetId, a)
                // 图片滚动
                WidgetType.Picture_Scroll_42.code -> PictureScrollWidget(z.widgetId, a)
                // 纪念日
                WidgetType.Memorial_Love_22.code,
                WidgetType.Memorial_Love_42.code,
                WidgetType.Memorial_Cute_Rabbit_22.code,
                WidgetType.Memorial_Cute_Rabbit_42.code,
                WidgetType.Memorial_Birthday_42.code -> MemorialAdapter(z.widgetId, a)
                // Super 机器人
                WidgetType.Super_Robot_46.code -> RobotWidgetProvider(z.widgetId, a)
                // Super Weiniwu
                WidgetType.Super_Weiniwu_46.code -> SuperWeiniwuAdapter(z.widgetId, a)
                // Super 缤纷
                WidgetType.Super_Colorful_46.code -> SuperColorfulAdapter(z.widgetId, a)
                // Super Mianchaodahai
                WidgetType.Super_Mianchaodahai_46.code -> SuperMianchaodahaiAdapter(z.widgetId, a)
                // Super Cartoon Bear
                WidgetType.Super_Cartoonbear_46.code -> SuperCartoonbearAdapter(z.widgetId, a)
                // Super Yangyangyang
                WidgetType.Super_Yangyangyang_46.code -> SuperYangyangyangAdapter(z.widgetId, a)
                // Super Caihui
                WidgetType.Super_Caihui_46.code -> SuperCaihuiAdapter(z.widgetId, a)
                // Super 太空人
                WidgetType.Super_Taikongren_46.code -> TaikongrenWidgetProvider(z.widgetId, a)
                // Super iOS
                WidgetType.Super_iOS_46.code -> IosWidgetProvider(z.widgetId, a)
                // Super 拟物
                WidgetType.Super_QuasiObject_46.code -> SuperQuasiObjectAdapter(z.widgetId, a)
                // Super Kulomi
                WidgetType.Super_Kulomi_46.code -> SuperWidget(z.widgetId, a)
                // Super 漫画风格
                WidgetType.Super_ComicStyle_46.code -> SuperComicStyleAdapter(z.widgetId, a)
                // Super 跑马灯
                WidgetType.Super_Marquee_46.code -> SuperMarqueeAdapter(z.widgetId, a)
                // Super iOS 拟物
                WidgetType.Super_iOS_QuasiObject_46.code -> SuperWidgetIos(z.widgetId, a)
                // Super Smart Purple
                WidgetType.Super_Smart_Purple_46.code -> SmartWidgetProvider(z.widgetId, a)
                // Super Gossip
                WidgetType.Super_Gossip_46.code -> SuperGossipAdapter(z.widgetId, a)
                // Super 月夜
                WidgetType.Super_Simple_MoonNight_46.code -> SuperSimpleMoonNightAdapter(z.widgetId, a)
                // 默认实现
                else -> DefaultWidgetAdapter(z.widgetId, a)
            }
        }
    }

}
