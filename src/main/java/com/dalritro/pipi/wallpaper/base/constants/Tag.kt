package com.dalritro.pipi.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.AppContextHolder
import unnamed.StringDecoder

/**
 * @description 全局调试 Tag
 */
object Tag {

    private val defaultTag = StringDecoder.encodedString01("")
    private val forwardDefaultTag = StringDecoder.encodedString01("")
    private val logDefaultTag = StringDecoder.encodedString01("")
    private val extraTag = StringDecoder.encodedString01("")

    fun logDefault(content: String, isShowToast: Boolean = false) =
        printLog(content, logDefaultTag, isShowToast)


    fun printLog(content: String, tag: String = defaultTag, isShowToast: Boolean = false) {
        if (AppContextHolder.isDebug()) {
            Log.i(tag, content)

            if (isShowToast) {
                ToastUtils.showShort(content)
            }
        }
    }

    fun forwardLog(content: String, tag: String = forwardDefaultTag, isShowToast: Boolean = false) =
        printLog(content, tag, isShowToast)

}
