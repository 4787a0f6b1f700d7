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

    val DEFAULT_TAG: String = defaultTag

    /** The default tag itself: `Tag.DEFAULT.log(...)` logs under it. */
    val DEFAULT: Tag get() = this

    fun log(content: String, tag: String = defaultTag) = printLog(content, tag)

    fun print(content: String) = printLog(content)

    fun logInfo(content: String) = printLog(content)

    fun logD4WallPaper(content: String) = printLog(content)

    fun logDefaultTag(content: String, tag: String = logDefaultTag) = printLog(content, tag)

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
