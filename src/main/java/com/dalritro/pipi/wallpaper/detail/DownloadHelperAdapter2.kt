package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlin.jvm.internal.Ref

import unnamed.DownloadAdapter
import unnamed.DownloadCallback
import unnamed.DownloadTask
import unnamed.StringDecoder

class DownloadHelperAdapter2(
    private val pathRef: Ref.ObjectRef<String>,
    private val wallPaperBean: WallPaperBean,
    private val callback: DownloadCallback<WallPaperBean>?
) :
    DownloadAdapter() {
    override fun onStart(task: DownloadTask?, totalSize: Int, connected: Int) {
        Tag.forwardLog(
            pathRef.element+ StringDecoder.quickDecString(""),
            StringDecoder.quickDecString("")
        )
    }

    override fun onComplete(task: DownloadTask?) {
        Tag.forwardLog(
            pathRef.element+ StringDecoder.quickDecString("")+wallPaperBean.wallpaperName,
            StringDecoder.quickDecString("")
        )
        callback?.onSuccess(wallPaperBean)

    }

    override fun onCancel(task: DownloadTask?) {
    }

    override fun onError(task: DownloadTask?, e: Throwable?) {
        Tag.forwardLog(
            pathRef.element+ StringDecoder.quickDecString("")+wallPaperBean.wallpaperName+" ",
            StringDecoder.quickDecString("")
        )
        callback?.onError()
    }

    override fun onPaused(task: DownloadTask?, progress: Int, total: Int) {
    }

    override fun onProgress(task: DownloadTask?, progress: Int, total: Int) {
        Tag.forwardLog(
            pathRef.element+ StringDecoder.quickDecString("")+"$progress/$total"+ StringDecoder.quickDecString("")+wallPaperBean.wallpaperName ,
            StringDecoder.quickDecString("")
        )
        callback?.onProgress(progress, total)
    }

}
