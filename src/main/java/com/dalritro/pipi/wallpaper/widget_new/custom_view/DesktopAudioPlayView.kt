/*
 * Shows one AudioItem as exactly one of a play icon, stop icon, download icon or percentage text,
 * and turns play and download clicks into DesktopAudioCallback calls carrying the item's
 * DesktopAudioBean. setItem stores the item and recomputes the display from its playing, loading,
 * progress and local path fields. Nothing watches the item afterwards, so setItem has to be called
 * again for changes to appear. Until an item is set, clicks do nothing and the layout's default
 * visibility stays as inflated. findCachedView keeps children found by id until clearViewCache
 * empties the map.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import unnamed.AudioItem

/**
 * 桌面音频播放视图
 */
class DesktopAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private var item: AudioItem? = null
    private val playIcon: ImageView
    private val stopIcon: ImageView
    private val downloadIcon: ImageView
    private val progressText: TextView

    var callback: DesktopAudioCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_desktop_audio_play, this)

        playIcon = findViewById(R.id.ivStatusPlay)
        stopIcon = findViewById(R.id.ivStatusPlayStop)
        downloadIcon = findViewById(R.id.ivStatusDownload)
        progressText = findViewById(R.id.tvStatusDownloadProgress)

        // Only the play and download icons get click listeners; the stop icon has none here.
        playIcon.setOnClickListener { onPlayClick(it) }
        downloadIcon.setOnClickListener { onDownloadClick(it) }
    }

    private fun onDownloadClick(view: View) {
        val data = item?.bean ?: return
        callback?.onDownload(data)
    }

    private fun onPlayClick(view: View) {
        val data = item?.bean ?: return
        // Play is forwarded only once a local voice file path exists; otherwise the click is
        // ignored.
        if (data.localVoicePath.isNotEmpty()) {
            // 播放
            callback?.onPlay(data)
        }
    }

    private fun updateState() {
        val item = this.item ?: return
        val data = item.bean
        // Branches are checked in order, so playing wins over loading, and loading wins over
        // downloaded; for example, loading with progress 42 shows only "42%".
        when {
            item.playing -> {
                // 播放中
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.VISIBLE
                downloadIcon.visibility = View.GONE
                progressText.visibility = View.GONE
                progressText.text = ""
            }

            item.loading -> {
                // 下载中
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.GONE
                downloadIcon.visibility = View.GONE
                progressText.visibility = View.VISIBLE
                progressText.text = "${item.progress}%"
            }

            // Counts as downloaded only when both the voice and the icon paths are non-empty; with
            // either one missing, the download icon is shown.
            data.localVoicePath.isNotEmpty()
                    && data.localIconPath.isNotEmpty() -> {
                // 下载成功
                playIcon.visibility = View.VISIBLE
                stopIcon.visibility = View.GONE
                downloadIcon.visibility = View.GONE
                progressText.visibility = View.GONE
                progressText.text = ""
            }

            else -> {
                // 下载
                playIcon.visibility = View.GONE
                stopIcon.visibility = View.GONE
                downloadIcon.visibility = View.VISIBLE
                progressText.visibility = View.GONE
                progressText.text = ""
            }
        }
    }

    /**
     * The item is kept by reference, but its fields are read only during this call.
     */
    fun setItem(item: AudioItem) {
        this.item = item
        updateState()
    }

    interface DesktopAudioCallback {
        fun onDownload(bean: DesktopAudioBean)
        fun onPlay(bean: DesktopAudioBean)

        /**
         * This view never calls onDelete itself.
         */
        fun onDelete(bean: DesktopAudioBean)
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are cached; an id that is not found is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
