package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.WidgetHelper

/** A row that picks one photo, cropped to the widget's aspect ratio, for the widget's edit page. */
class PhotoSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnPhotoPickedListener {
        fun onPathPicked(path: String)
    }

    var listener: OnPhotoPickedListener? = null
    private var aspectRatio = Size(1, 1)

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_photo_select, this)
        findViewById<android.view.View>(R.id.tvSelectPhoto).setOnClickListener {
            WidgetHelper.pickImages(
                context, 1, aspectRatio.width.toFloat(), aspectRatio.height.toFloat(),
                object : WidgetHelper.PathsCallback {
                    override fun onPathsPicked(paths: List<String>) {
                        paths.firstOrNull()?.let { listener?.onPathPicked(it) }
                    }
                }
            )
        }
    }

    fun updateAspectRatio(ratio: Size?) {
        if (ratio != null) aspectRatio = ratio
    }
}
