package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import org.greenrobot.eventbus.EventBus
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.ExecInfo
import unnamed.ExecRecord
import unnamed.ExecReporter
import unnamed.ExecSourceHelper
import unnamed.IntentExtras
import unnamed.ResultCodeMapper
import unnamed.StringDecoder.decode
import unnamed.VoiceSwitchEvent
import unnamed.WallpaperEvent

class SettingSuccessfulDialog(
    var activity: Activity,
    var sceneType: SetSuccessScene,
    var callback: CloseCallback? = null,
    var bean: ExecInfo? = null
) : BaseCenterPopupView(activity) {

    var closeState = 0

    interface CloseCallback{
        fun close()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_setting_callback
    }

    override fun onCreate() {
        super.onCreate()
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> AnalyticsEventTracker.trackEvent(
                decode(""), AnalyticsEventTracker.buildJson(
                    decode(""), decode(""),
                    null, decode(""), null, bean?.execId ?:"", 0, null
                    ,
                    decode("")
                )
            )

            SetSuccessScene.TEXT_LOCK -> AnalyticsEventTracker.trackEvent(
                decode(""), AnalyticsEventTracker.buildJson(
                    decode(""), decode(""),
                    null, decode(""), null, bean?.execId ?: "", 0,
                   IntentExtras.extrasOf(activity).info
                )
            )

            SetSuccessScene.MULTICLASS_WALLPAPER ->
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        null, decode("")
                    )
                )

            else -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        null, decode(""),
                        DetailPresenter.categoryBean?.name ?: "",
                        bean?.execId ?: "", AppStateManager.getSex(),
                        IntentExtras.extrasOf(activity).info
                        , sceneType.info
                    )
                )
              var resultCode=  when (sceneType.code) {
                    0 -> ResultCodeMapper.forZero()
                    1 -> ResultCodeMapper.forOne()
                    3 -> ResultCodeMapper.forThree()
                    7 -> ResultCodeMapper.forSeven()
                    8 -> ResultCodeMapper.forEight()
                    else -> ResultCodeMapper.forOther()
                }
                var source= ExecSourceHelper.getSource()
                var record=ExecRecord(bean?.execId?:"",resultCode,source)
                var target=""

                when(sceneType){
                    SetSuccessScene.DYNAMIC_WALLPAPER,SetSuccessScene.STATIC_WALLPAPER->{
                        target = (DetailPresenter.categoryBean?.id ?: "").toString()
                    }
                    SetSuccessScene.MAGIC_WALLPAPER->{
                        target=MagicPreviewActicity.getBean()?.code?:""
                    }
                    SetSuccessScene.GRAVITY_WALLPAPER->{
                        target= LandingPreviewActivity.getBean()?.code?:""
                    }
                    else -> {}
                }
                record.target=target
                record.firstDayFlag= AppStateManager.getFirstDayFlag().toString()
                record.sex= AppStateManager.getSex().toString()

                ExecReporter.report(record)
            }
        }

        try {
            when (sceneType) {
                SetSuccessScene.CHARGE_ANIM -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch)
                        .visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = decode("")

                    updateVoiceSwitch(ChargeManager.isVoiceEnabled())

                    findViewById<TextView>(R.id.tvHint).visibility = View.VISIBLE
                    SpanUtils.with(findViewById(R.id.tvHint))
                        .append(decode(""))
                        .setForegroundColor(Color.parseColor(decode("")))
                        .append(decode(""))
                        .setForegroundColor(Color.parseColor(decode("")))
                        .append(decode(""))
                        .setForegroundColor(Color.parseColor(decode("")))
                        .create()
                }

                SetSuccessScene.TEXT_LOCK, SetSuccessScene.STATIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch)
                        .visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = decode("")

                    updateVoiceSwitch(TextLockManager.isGuideShown())
                }

                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch)
                        .visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvVoiceHint).text = decode("")
                    updateVoiceSwitch(!WallPaperModuleHelper.isGuideShown())

                    findViewById<ConstraintLayout>(R.id.clMulti).visibility=View.VISIBLE
                }

                else -> findViewById<ConstraintLayout>(R.id.llSetCallVoiceSwitch)
                    .visibility = View.GONE
            }

            findViewById<TextView>(R.id.tvSetCallSure)
                .setOnClickListener { onSureClick(this) }

            findViewById<FrameLayout>(R.id.flOpenVoice)
                .setOnClickListener { onVoiceOpenClick(this) }

            findViewById<FrameLayout>(R.id.flCloseVoice)
                .setOnClickListener { onVoiceCloseClick(this) }

            findViewById<ImageView>(R.id.imgSettingClose)
                .setOnClickListener { onCloseClick(this) }
            findViewById<TextView>(R.id.tvSetMulticlass)
                .setOnClickListener {onMulticlassClick(this)  }

            //广告
            val slotId=when(sceneType){
                SetSuccessScene.CHARGE_ANIM,SetSuccessScene.DYNAMIC_WALLPAPER,SetSuccessScene.WALLPAPER_3D->{
                    decode("")
                }

                SetSuccessScene.TEXT_LOCK->{
                    AdTag.AD_33032.adCode
                }
                SetSuccessScene.MULTICLASS_WALLPAPER->{
                    AdTag.AD_33034.adCode
                }
                else->{
                    decode("")
                }
            }
            AdSlot2.AdSlotBuilder(slotId,decode(""),AdType.FLOW)
                .setAutoShowOnLoad()
                .setAdContainer(AdSlotState().apply { setContainer(findViewById<FrameLayout>(R.id.flAd)) })
                .build()
                .load(activity)
        }catch (e :Exception){}
    }

    /**
     * 点击到‘多类型壁纸设置’
     */
    private fun onMulticlassClick(it:SettingSuccessfulDialog) {
        if(it.bean is WallPaperBean && it.sceneType==SetSuccessScene.DYNAMIC_WALLPAPER){
            AnalyticsEventTracker.trackEvent(
                decode(""), AnalyticsEventTracker.buildJson(
                    decode(""), decode(""),
                    decode(""), decode("")
                )
            )
            it.closeState=1
            it.dismiss()
            MulticlassWallpaperAct.launcher.setDestroyCallback {
                callback?.close()
            }
            MulticlassWallpaperAct.start(it.activity,it.bean as WallPaperBean)
        }

    }

    /**
     * 点击开启声音
     */
    private fun onVoiceOpenClick(it: SettingSuccessfulDialog) {
        updateVoiceSwitch(true)
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""),
                    AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
                ChargeManager.enableVoice()

                EventBus.getDefault().post(VoiceSwitchEvent(true))
            }
            SetSuccessScene.TEXT_LOCK-> {
                AnalyticsEventTracker.trackEvent(
                    decode(""),
                    AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
                TextLockManager.markGuideShown()
            }
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""),
                    AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
                WallPaperModuleHelper.setGuideShown(false)
                EventBus.getDefault().post(WallpaperEvent())
            }
            else -> {}
        }
    }

    /**
     * 点击关闭声音
     */
    private fun onVoiceCloseClick(it: SettingSuccessfulDialog) {
        updateVoiceSwitch(false)
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> {
                ChargeManager.disableVoice()

                EventBus.getDefault().post(VoiceSwitchEvent(false))
            }
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                WallPaperModuleHelper.setGuideShown(true)

                EventBus.getDefault().post(WallpaperEvent())
            }
            else -> {}
        }
    }

    /**
     * 刷新声音开关的选中状态
     */
    private fun updateVoiceSwitch(voiceEnabled: Boolean) {
        if (voiceEnabled) {
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))

            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_green)

            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
        } else {
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.bg_common_button))
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))

            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_green)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open)

            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c12_s1_28d4cf)
        }
    }

    /**
     * 点击确认
     */
    private fun onSureClick(it: SettingSuccessfulDialog) {
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
            }
            SetSuccessScene.TEXT_LOCK->{
                AnalyticsEventTracker.trackEvent(
                    decode(""),
                    AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
            }
            SetSuccessScene.MULTICLASS_WALLPAPER -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
            }
            else -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode(""),
                       null,null,0,null
                        ,it.sceneType.info
                    )
                )
            }
        }

        dismiss()
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick(it: SettingSuccessfulDialog) {
        when (sceneType) {
            SetSuccessScene.CHARGE_ANIM -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
            }
            SetSuccessScene.TEXT_LOCK->{
                AnalyticsEventTracker.trackEvent(
                    decode(""),
                    AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
            }
            SetSuccessScene.MULTICLASS_WALLPAPER -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode("")
                    )
                )
            }
            else -> {
                AnalyticsEventTracker.trackEvent(
                    decode(""), AnalyticsEventTracker.buildJson(
                        decode(""), decode(""),
                        decode(""), decode(""),
                        null,null,0,null
                        ,it.sceneType.info
                    )
                )
            }
        }
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        if(closeState==0)callback?.close()
    }
}
