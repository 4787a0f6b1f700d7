package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.ActionLogger
import unnamed.MultiWallpaperBean
import unnamed.StringDecoder
import unnamed.WallpaperDownloader

object MulticlassWallpaperSetHelper {
    private val KEY_WALLPAPER_SET = StringDecoder.decode("")

    private val KEY_AUTO_ENABLED = StringDecoder.decode("")

    private val KEY_AUTO_MODE = StringDecoder.decode("")

    fun getSavedWallpaperSet(): MultiWallpaperBean? {
        val mKeySet = KEY_WALLPAPER_SET
        val ss = SPUtils.getInstance().getString(mKeySet)
        return if (TextUtils.isEmpty(ss)) {
            null
        } else {
            try {
                GsonUtils.fromJson(ss, MultiWallpaperBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * 申请动态壁纸
     */
    private fun requestLiveWallpaper(activity: Activity) {
        VideoWallpaperService.prepare()
        if (WallPaperModuleHelper.isVideoWallpaperActive(activity)) {
            VideoWallpaperService.launchChooser(activity)
        } else {
            val live = Intent(StringDecoder.decode(""))
            val component = ComponentName(activity, VideoWallpaperService::class.java)
            live.putExtra(StringDecoder.decode(""), component)
            try {
                ActionLogger.enableSkipAds()
                activity.startActivityForResult(live, 50005)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }


    /**
     * 下载到本地
     */
    private fun downloadWallpaperSet(activity: Activity, a: MultiWallpaperBean, callBack: () -> Unit) {
        WallpaperDownloader(activity, a.wallPapers) {
            when (it) {
                200 -> {
                    callBack()
                }
                500 -> {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        }.startDownload()
    }

    /**
     * 校验一遍，保证所有图片都已经下载并能够找到路径
     */
    private fun ensureLocalFiles(a: MultiWallpaperBean): Boolean {
        var result = true
        a.wallPapers.forEach {
            val localPath = LocalPathBean(WallPaperModuleHelper.getWallpaperFilePath(MainApplication.getCurrentApplication(), it))
            if (File(localPath.path).exists()) {
                it.localPathBean = localPath
            } else {
                result = false
            }
        }
        if (!result) {
            return false
        }
        val key = KEY_WALLPAPER_SET
        val jsonStr = GsonUtils.toJson(a)
        SPUtils.getInstance().put(key, jsonStr)
        return true
    }

    /**
     * 校验并保存成功后回调
     */
    private fun saveAndNotify(a: MultiWallpaperBean, callBack: () -> Unit) {
        val result = ensureLocalFiles(a)
        if (result) {
            Tag.logDefaultTag(StringDecoder.decode(""))
            callBack()
        }
    }

    // 设置动态壁纸
    fun setMulticlassWallpaper(activity: Activity, a: MultiWallpaperBean) {
        if (a.wallPapers.size == 0) {
            return
        }
        Tag.logDefaultTag(StringDecoder.decode(""))
        downloadWallpaperSet(activity, a) {
            Tag.logDefaultTag(StringDecoder.decode(""))
            saveAndNotify(a) {
                Tag.logDefaultTag(StringDecoder.decode(""))
                requestLiveWallpaper(activity)
            }
        }
    }

    fun setAutoMode(mode: AutoMode) {
        val value: Int = when (mode) {
            AutoMode.DOUBLE_CLICK -> 0
            AutoMode.ONE_HOUR -> 1
            AutoMode.SIX_HOUR -> 2
            AutoMode.TEN_HOUR -> 3
        }
        SPUtils.getInstance().put(KEY_AUTO_MODE, value)
    }

    fun addBeanToSet(activity: Activity, bean: WallPaperBean) {
        val set = getSavedWallpaperSet()?.wallPapers ?: ArrayList()

        if (set.size >= 10) {
            MulticlassWallpaperAct.start(activity, bean)
        } else {
            set.add(bean)

            val a = MultiWallpaperBean()
            a.selectedIndex = set.size - 1
            a.wallPapers = set

            setMulticlassWallpaper(activity, a)
        }
    }

    fun isAutoEnabled(): Boolean = SPUtils.getInstance().getBoolean(KEY_AUTO_ENABLED, true)

    fun getAutoMode(): AutoMode = when (SPUtils.getInstance().getInt(KEY_AUTO_MODE, 0)) {
        0 -> AutoMode.DOUBLE_CLICK
        1 -> AutoMode.ONE_HOUR
        2 -> AutoMode.SIX_HOUR
        3 -> AutoMode.TEN_HOUR
        else -> AutoMode.DOUBLE_CLICK
    }

    fun setAutoEnabled(z: Boolean) {
        SPUtils.getInstance().put(KEY_AUTO_ENABLED, z)
    }

}
