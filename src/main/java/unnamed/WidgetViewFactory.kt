package unnamed

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.CaihuiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.ColorfulDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.ComicStyleDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.GossipDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.JianyueLitiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.KatongxiongDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.KulomiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.MainchaoDahaiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.MarqueeDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.QuasiObjectDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.RobotWidgetDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SimpleMoonNightDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SmartPurpleDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.TaikongrenDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.YangyangyangDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSQuasiObjectDetailView
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarRegularEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarStudentEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarWorkerEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockKulomiEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockSimpleEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockVitalityEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityAirConditionerEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFanEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFerrisWheelEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFlyingSpacemanEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityRecordEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityWoodenFishEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.DesktopAudioEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.DialEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.MemorialEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureCarouselEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureScrollEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureShakeAvatarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureVerticalAlbumEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureWallEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartAlipayOrWeChatEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelAstronautEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelDinosaurEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelFatSharkEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelIOSStyleEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelSimpleWeatherEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelSmartEditProvider

object WidgetViewFactory {

    /**
     * 创建超级组件详情入口 view
     */
    fun createDetailView(
        context: Context,
        bean: WidgetInfoBean
    ): SuperWidgetDetailView? {
        return when (bean.widgetCode) {
            StringDecoder.decode("") -> {
                RobotWidgetDetailView(context)
            }
            StringDecoder.decode("") -> {
                JianyueLitiDetailView(context)
            }
            StringDecoder.decode("") -> {
                MainchaoDahaiDetailView(context)
            }
            StringDecoder.decode("") -> {
                TaikongrenDetailView(context)
            }
            StringDecoder.decode("") -> {
                YangyangyangDetailView(context)
            }
            StringDecoder.decode("") -> {
                ColorfulDetailView(context)
            }
            StringDecoder.decode("") -> {
                CaihuiDetailView(context)
            }
            StringDecoder.decode("") -> {
                KatongxiongDetailView(context)
            }
            WidgetType.Super_iOS_46.code -> {
                iOSDetailView(context)
            }
            WidgetType.Super_QuasiObject_46.code -> {
                QuasiObjectDetailView(context)
            }
            WidgetType.Super_Kulomi_46.code -> {
                KulomiDetailView(context)
            }
            WidgetType.Super_ComicStyle_46.code -> {
                ComicStyleDetailView(context)
            }
            WidgetType.Super_Marquee_46.code -> {
                MarqueeDetailView(context)
            }
            WidgetType.Super_iOS_QuasiObject_46.code -> {
                iOSQuasiObjectDetailView(context)
            }
            WidgetType.Super_Smart_Purple_46.code -> {
                SmartPurpleDetailView(context)
            }
            WidgetType.Super_Gossip_46.code -> {
                GossipDetailView(context)
            }
            WidgetType.Super_Simple_MoonNight_46.code -> {
                SimpleMoonNightDetailView(context)
            }
            else -> null
        }
    }


    fun createFullScreenDetailView(
        context: Context,
        bean: WidgetInfoBean
    ): SuperWidgetDetailView? {
        return when (bean.widgetCode) {
            WidgetType.Super_Marquee_46.code -> {
                createDetailView(context, bean)?.apply {
                    // 设置一个全屏属性
                    layoutParams =
                        ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                }
            }

            WidgetType.Super_iOS_QuasiObject_46.code -> {
                createDetailView(context, bean)?.apply {
                    layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                }
            }

            else -> null
        }
    }


    fun createEditProvider(info: WidgetInfo): BaseWidgetConfigPage? {

        return when (info.code) {

            // 炫彩组件2*2
            WidgetType.XPanel_Classic_22.code,
            WidgetType.XPanel_Classic_42.code,
                //炫彩组件4*4
            WidgetType.XPanel_Classic_44.code -> XPanelClassicEditProvider(info)

            // 电量组件1
            WidgetType.XPanel_Pill.code,
            // 熊猫2*2
            WidgetType.XPanel_Panda.code,
            // 怪兽大头照2*2
            WidgetType.XPanel_Strange_Face.code,
            //表情包1*2
            WidgetType.XPanel_Expression_12.code,
            // 表情包2*1
            WidgetType.XPanel_Expression_21.code,
            // 可爱熊绒绒2*2组件
            WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> BatteryWidgetConfigurator(info)

            // 极简风2*2
            WidgetType.XPanel_Cool_22.code,
            WidgetType.XPanel_Cool_42.code,
            WidgetType.XPanel_Cool_44.code -> XPanelCoolEditProvider(info)


            // 太空漫游2*2
            WidgetType.XPanel_Astronaut_22.code,
            WidgetType.XPanel_Astronaut_42.code,
            WidgetType.XPanel_Astronaut_44.code -> XPanelAstronautEditProvider(info)


            // 马卡龙1*1
            WidgetType.XPanel_Dial_Macaron.code,

            // 太空人1*1
            WidgetType.XPanel_Dial_Taikongren.code,
            // 简易时钟1*1
            WidgetType.Clock_Dial_Simple.code,
                // 复古时钟1*1
            WidgetType.XPanel_Dial_Vintage.code,
                //破碎屏时钟1*1
            WidgetType.XPanel_Dial_Broken_Screen.code-> DialEditProvider(info)

            // 智能时刻4*2
            WidgetType.XPanel_Smart_42.code -> XPanelSmartEditProvider(info)

            // 恐龙组件2*2
            WidgetType.XPanel_Dinosaur_22.code,
            // 恐龙组件4*2
            WidgetType.XPanel_Dinosaur_42.code,
            // 恐龙组件4*4
            WidgetType.XPanel_Dinosaur_44.code -> XPanelDinosaurEditProvider(info)


            //胖小鲨2*2
            WidgetType.XPanel_Fat_Shark_22.code,
            //胖小鲨4*2
            WidgetType.XPanel_Fat_Shark_42.code,
            // 胖小鲨4*4
            WidgetType.XPanel_Fat_Shark_44.code -> XPanelFatSharkEditProvider(info)

            // iOS彩色样式4*2
            WidgetType.XPanel_Apple_Color_42.code,
            // AppleWatch1*1
            WidgetType.XPanel_Dial_AppleWatch.code -> XPanelIOSStyleEditProvider(info)

            // 简单天气组件2*2
            WidgetType.XPanel_Simple_Weather_22.code,
            WidgetType.XPanel_Simple_Weather_42.code -> XPanelSimpleWeatherEditProvider(info)

            // 学生轻享2*2
            WidgetType.Calender_Student_22.code,
            // 学生安排4*2
            WidgetType.Calender_Student_42.code -> CalendarStudentEditProvider(info)

            // 上班2*2
            WidgetType.Calendar_Worker_22.code,
            // 上班4*2
            WidgetType.Calendar_Worker_42.code -> CalendarWorkerEditProvider(info)

            // 格子经典1*1，格子商务1*2
            WidgetType.Calendar_Regular_1.code,  WidgetType.Calendar_Regular_2.code -> CalendarRegularEditProvider(info)

            // 酷乐觅时钟2*2
            WidgetType.Clock_Kulomi_22.code,
            // 酷乐觅时钟4*2
            WidgetType.Clock_Kulomi_42.code -> ClockKulomiEditProvider(info)


            // 简单时钟2*2
            WidgetType.Clock_Simple_22.code,
            // 简单时钟4*2
            WidgetType.Clock_Simple_42.code,
            // 简单时钟4*4
            WidgetType.Clock_Simple_44.code -> ClockSimpleEditProvider(info)

            // 活力时钟2*2
            WidgetType.Clock_Vitality_22.code,
            // 活力时钟4*2
            WidgetType.Clock_Vitality_42.code -> ClockVitalityEditProvider(info)


            // 支付宝扫码2*2
            WidgetType.Quick_Start_Alipay_22.code,
            // 支付宝扫码4*2
            WidgetType.Quick_Start_Alipay_42.code,
            // 支付宝扫码4*4
            WidgetType.Quick_Start_Alipay_44.code,
            // 微信扫码2*2
            WidgetType.Quick_Start_WeChat_22.code,
            // 微信扫码4*2
            WidgetType.Quick_Start_WeChat_42.code,
            // 微信扫码4*4
            WidgetType.Quick_Start_WeChat_44.code -> QuickStartAlipayOrWeChatEditProvider(info)

            // 快捷一行方格1*2，方格2*1，方格2*2，方格4*2，方格4*4
            WidgetType.Quick_Start_Bar_12.code, WidgetType.Quick_Start_Bar_21.code, WidgetType.Quick_Start_Bar_22.code, WidgetType.Quick_Start_Bar_42.code, WidgetType.Quick_Start_Bar_44.code ->  QuickStartBarEditProvider(info)

            WidgetType.Quick_Start_Grid_22.code, WidgetType.Quick_Start_Grid_42.code, WidgetType.Quick_Start_Grid_44.code -> QuickStartGridProvider(info)

            // 风车2*2
            WidgetType.Creativity_Fan1_22.code,
            WidgetType.Creativity_Fan2_22.code,
            WidgetType.Creativity_Fan3_22.code-> CreativityFanEditProvider(info)

            // 塑料唱片2*2
            WidgetType.Creativity_Record1_22.code -> CreativityRecordEditProvider(info)

            // 木鱼2*2，4*2
            WidgetType.Creativity_WoodenFish_22.code, WidgetType.Creativity_WoodenFish_42.code, WidgetType.Creativity_WoodenFish2_22.code, WidgetType.Creativity_WoodenFish2_42.code -> CreativityWoodenFishEditProvider(info)

          WidgetType.Creativity_Spell_Rich_22.code, WidgetType.Creativity_Spell_Taohua_22.code, WidgetType.Creativity_Spell_Pingan_22.code, WidgetType.Creativity_Spell_Haoyun_22.code, WidgetType.Creativity_Spell_Haoyun2_22.code, WidgetType.Picture_Christmas_Cake_22.code, WidgetType.Picture_Christmas_Atmosphere_22.code, WidgetType.Picture_Christmas_Tree_22.code -> CreativityChristmasEditProvider(info)

            // 音乐桌摆 2*2，4*2
            WidgetType.Creativity_DesktopAudio_22.code, WidgetType.Creativity_DesktopAudio_42.code -> DesktopAudioEditProvider(info)

            // 2*2 飞天宇航员
            WidgetType.Creativity_FlyingSpaceman_22.code -> CreativityFlyingSpacemanEditProvider(info)

            // 2*2旋转摩天轮
            WidgetType.Creativity_FerrisWheel_22.code -> CreativityFerrisWheelEditProvider(info)

            // 空调 2*2，4*2
            WidgetType.Creativity_AirConditioner_22.code, WidgetType.Creativity_AirConditioner_42.code -> CreativityAirConditionerEditProvider(info)

            WidgetType.Picture_Carousel_Normal_22.code, WidgetType.Picture_Carousel_Normal_42.code, WidgetType.Picture_Carousel_Normal_44.code, WidgetType.Picture_Loving_Couple_22.code, WidgetType.Picture_Loving_Couple_44.code, WidgetType.Picture_Polaroid_44.code, WidgetType.Picture_Film_44.code, WidgetType.Picture_Simple_Tv_44.code, WidgetType.Picture_MidAutumn_Day_44.code, WidgetType.Picture_National_Day_44.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code, WidgetType.Picture_Christmas_Tassel_22.code, WidgetType.Picture_Christmas_Tassel_44.code, WidgetType.Picture_Christmas_Cute_22.code, WidgetType.Picture_Christmas_Cute_44.code, WidgetType.Picture_Christmas_Boy_22.code, WidgetType.Picture_Christmas_Boy_44.code, WidgetType.Picture_Christmas_Photos_Frame_22.code, WidgetType.Picture_Christmas_Photos_Frame_44.code,
                -> PictureCarouselEditProvider(info)

            // 4*2 照片墙
            WidgetType.Picture_Wall_Simple_42.code -> PictureWallEditProvider(info)

            //2*2 创意头像
            WidgetType.Picture_Shake_Avatar_22.code -> PictureShakeAvatarEditProvider(info)

            // 竖向相册4*4
            WidgetType.Picture_Vertail_Album_44.code -> PictureVerticalAlbumEditProvider(info)

            // 4 * 2 卷轴
            WidgetType.Picture_Scroll_42.code -> PictureScrollEditProvider(info)

            //2*2 纪念 送她小花，4*2 纪念 送她小花，2*2 纪念 陪你的第 X 天，4*2 纪念 陪你的第 X 天，4*2 纪念 温暖生日
            WidgetType.Memorial_Love_22.code,
            WidgetType.Memorial_Love_42.code,
            WidgetType.Memorial_Cute_Rabbit_22.code,
            WidgetType.Memorial_Cute_Rabbit_42.code,
            WidgetType.Memorial_Birthday_42.code -> MemorialEditProvider(info)


            else -> null
        }
    }

}
