package com.dalritro.pipi.wallpaper.detail

import unnamed.DownloadAdapter
import unnamed.DownloadCallback
import unnamed.DownloadTask

class DownloadHelperAdapter3(private val callback: DownloadCallback<String>?, private val name: String) :
    DownloadAdapter() {
    override fun onCancel(task: DownloadTask?) {
    }

    override fun onStart(task: DownloadTask?, totalSize: Int, connected: Int) {

    }

    override fun onError(task: DownloadTask?, e: Throwable?) {
        callback?.onError()
    }

    override fun onPaused(task: DownloadTask?, progress: Int, total: Int) {
    }

    override fun onProgress(task: DownloadTask?, progress: Int, total: Int) {
        callback?.onProgress(progress, total)
    }

    override fun onComplete(task: DownloadTask?) {
        callback?.onSuccess(name)
    }
}
