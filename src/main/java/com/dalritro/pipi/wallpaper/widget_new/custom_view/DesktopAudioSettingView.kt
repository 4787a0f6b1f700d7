package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.DesktopHotAudioDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.lxj.xpopup.XPopup

/**
 * The desktop audio widget's settings: the voice it plays, chosen from the hot voices, and the
 * widget's two texts. Every change is written into the bound setting.
 */
class DesktopAudioSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface UpdateListener {
        fun onUpdate()

        fun onAudioSelected(name: String)
    }

    private var listener: UpdateListener? = null
    private var setting: EditConfig.DesktopAudioSetting? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_detail_desktop_audio_setting, this)
        findViewById<TextView>(R.id.tvChooseVoice).setOnClickListener {
            XPopup.Builder(context).asCustom(DesktopHotAudioDialog(context, object : DesktopAudioPlayView.DesktopAudioCallback {
                override fun onDownload(bean: DesktopAudioBean) {}

                override fun onPlay(bean: DesktopAudioBean) {
                    setting?.voice = bean
                    findViewById<TextView>(R.id.tvVoiceName).text = bean.voiceName
                    listener?.onAudioSelected(bean.voiceName.orEmpty())
                    listener?.onUpdate()
                }

                override fun onDelete(bean: DesktopAudioBean) {}
            })).show()
        }
        onTextChanged(R.id.etComponentText) { setting?.componentText = it }
        onTextChanged(R.id.etMessageText) { setting?.messageText = it }
    }

    private fun onTextChanged(id: Int, update: (String) -> Unit) {
        findViewById<EditText>(id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                update(s?.toString().orEmpty())
                listener?.onUpdate()
            }
        })
    }

    fun setUpdateListener(listener: UpdateListener) {
        this.listener = listener
    }

    fun bindAudioSetting(setting: EditConfig.DesktopAudioSetting) {
        this.setting = null
        findViewById<TextView>(R.id.tvVoiceName).text = setting.voice.voiceName
        findViewById<EditText>(R.id.etComponentText).setText(setting.componentText)
        findViewById<EditText>(R.id.etMessageText).setText(setting.messageText)
        this.setting = setting
    }
}
