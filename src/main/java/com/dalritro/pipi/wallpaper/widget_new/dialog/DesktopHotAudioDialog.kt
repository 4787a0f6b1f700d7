package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView

import kotlinx.android.synthetic.main.dialog_widget_desktop_hot_audio.view.*
import kotlinx.android.synthetic.main.item_widget_desktop_hot_audio.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.AudioItem
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.VoiceProgressEvent
import unnamed.VoiceStateEvent

@SuppressLint("ViewConstructor")
class DesktopHotAudioDialog : BaseBottomPopupView {

    private val callback: DesktopAudioPlayView.DesktopAudioCallback
    private val adapter = HotAudioAdapter()

    constructor(context: Context, callback: DesktopAudioPlayView.DesktopAudioCallback) : super(context) {
        this.callback = callback
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_desktop_hot_audio


    override fun onCreate() {
        super.onCreate()
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter

    }

    override fun onShow() {
        super.onShow()

        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = StringDecoder.decode(""),
                screen = WidgetDetailAct.pendingUnlock?.weakAct?.get()
                    ?.describeWidget()
                    ?:"",
                source = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
            ))
        EventBus.getDefault().register(this)
    }



    fun resetList(){
        adapter.clearBusy()
        dismiss()
    }

    fun clearAdapter(){
        adapter.clearBusy()
    }

    fun setAudioList(list: ArrayList<DesktopAudioBean>) {
        adapter.setList(list.map { AudioItem(it) })
    }

    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().unregister(this)
    }

    inner class HotAudioAdapter : BaseQuickAdapter<AudioItem, BaseViewHolder>(R.layout.item_widget_desktop_hot_audio) {
        private var busy = false
        override fun convert(holder: BaseViewHolder, item: AudioItem) {
            holder.itemView.tvTitle.text = item.bean.voiceName ?: ""
            holder.itemView.tvSubTitle.text = item.bean.voiceDesc ?: ""
            Glide.with(context).load(item.bean.iconUrl ?: "").into(holder.itemView.ivCover)
            holder.itemView.desktopAudioPlayView.callback = callback
            holder.itemView.tvApply.setOnClickListener {
                if (busy){
                    return@setOnClickListener
                }else{
                    setBusy()
                    callback.onDelete(item.bean)
                }
            }
            holder.itemView.desktopAudioPlayView.setItem(item)
        }

        fun setBusy(){
            busy = true
        }

        fun clearBusy(){
            busy = false
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VoiceStateEvent) {
        val voiceIdEvent = adapter.data.find { it.bean.voiceId == event.voiceId } ?: return
        when (event.state) {
            3 -> {
                voiceIdEvent.playing = true

            }

            4 -> {
                voiceIdEvent.playing = false
            }
        }
        adapter.notifyDataSetChanged()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent2(event: VoiceProgressEvent) {
        val voiceIdEvent = adapter.data.find { it.bean.voiceId == event.voiceId } ?: return
        if (event.error) {
            voiceIdEvent.loading = false
            return
        }
        voiceIdEvent.loading = event.progress < 100
        voiceIdEvent.progress = event.progress
        adapter.notifyDataSetChanged()
    }
}
