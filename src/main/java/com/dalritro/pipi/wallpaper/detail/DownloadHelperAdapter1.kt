package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlin.jvm.internal.Ref

import unnamed.DownloadAdapter
import unnamed.DownloadTask
import unnamed.StringDecoder

class DownloadHelperAdapter1(private val wallPaperRef: Ref.ObjectRef<WallPaperBean>) :
    DownloadAdapter() {
    override fun onComplete(task: DownloadTask?) {
        Tag.forwardLog(
            StringDecoder.quickDecString("")+wallPaperRef.element.wallpaperName,
            StringDecoder.quickDecString("")
        )
        DownloadHelper.startNext()
    }

    override fun onCancel(task: DownloadTask?) {

    }

    override fun onError(task: DownloadTask?, e: Throwable?) {
        Tag.forwardLog(
            StringDecoder.quickDecString("")+wallPaperRef.element.wallpaperName+
                    StringDecoder.quickDecString(""),
            StringDecoder.quickDecString("")
        )
        DownloadHelper.downloadingIds.remove(wallPaperRef.element.id)
        DownloadHelper.startNext()
    }

    override fun onPaused(task: DownloadTask?, progress: Int, total: Int) {

    }

    override fun onProgress(task: DownloadTask?, progress: Int, total: Int) {
        Tag.forwardLog(
            StringDecoder.quickDecString("")+
                    "$progress/$total "+wallPaperRef.element.wallpaperName,
            StringDecoder.quickDecString("")
        )
    }

    override fun onStart(task: DownloadTask?, totalSize: Int, connected: Int) {
        Tag.forwardLog(
            StringDecoder.quickDecString(""),
            StringDecoder.quickDecString("")
        )
    }
}
