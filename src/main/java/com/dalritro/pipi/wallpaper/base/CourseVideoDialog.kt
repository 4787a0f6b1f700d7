package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.net.Uri
import android.widget.TextView
import android.widget.VideoView
import com.dalritro.pipi.wallpaper.R
import com.pipi.wallpaper.networkv2.NetConfigHelper

/** Plays the course video that shows how to grant the decorate permission on one maker's phones. */
class CourseVideoDialog(context: Context, val type: CourseType) : BaseCenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_course_video

    override fun initView() {
        findViewById<TextView>(R.id.tvCourseClose).setOnClickListener { dismiss() }
        findViewById<VideoView>(R.id.vvCourse).apply {
            setVideoURI(Uri.parse(NetConfigHelper.baseUrl + "media/course_" + type.name.lowercase() + ".mp4"))
            setOnPreparedListener { it.isLooping = true; start() }
        }
    }

    override fun onDialogDismiss() {
        findViewById<VideoView>(R.id.vvCourse).stopPlayback()
    }
}
