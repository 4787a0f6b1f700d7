package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.ky.KuYinJsInject
import com.dalritro.pipi.wallpaper.ky.ResultBean
import kotlinx.android.synthetic.main.dialog_ku_yin.view.*
import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppCore
import unnamed.KuYinCallback
import unnamed.KuYinJsListener
import unnamed.StatsHelper
import unnamed.StringDecoder

class KuYinDialog(
  var activity: Activity,
  var kuYinCallback: KuYinCallback
) : BaseFullScreenPopupView(activity) {

  private val urlLazy : String by lazy {
    if (AppContextHolder.isTest())
      StringDecoder.decode("") + getCustomUUID()
    else
      StringDecoder.decode("") + getCustomUUID()

  }

  val url : String get() = urlLazy


  private fun getCustomUUID() = AppCore.getUserId() + "_" + DeviceInformation.getDeviceId()

  /**
   * 处理酷音传过来的结果
   */
  private fun handleResult(result : String){
    dismiss()
    when (GsonUtils.fromJson(result, ResultBean::class.java).result){
      StringDecoder.decode("") -> {
        kuYinCallback.onLoaded()
      }
      StringDecoder.decode("") -> {
        kuYinCallback.success()
      }
      StringDecoder.decode("") -> {
        kuYinCallback.fail()
      }
      else -> {
        kuYinCallback.fail()
      }
    }
  }

  /**
   * 关闭当前dialog
   */
  private fun closeDialog(){
    dismiss()
  }

  private fun onLoaded() {

  }

  override fun onCreate() {
    super.onCreate()
    Tag.logDefaultTag(StringDecoder.decode("") + url)
    kyWb.loadUrl(url)
    kyWb.addJavascriptInterface(KuYinJsInject().apply {
      listener = object : KuYinJsListener{
        override fun close() {
          postToMain { closeDialog() }
        }

        override fun onResult(result: String) {
          Tag.logDefaultTag(StringDecoder.decode("") + result)
          postToMain { handleResult(result) }
        }
      }
    }, StringDecoder.decode(""))
    onLoaded()
  }

  override fun onShow() {
    super.onShow()
    StatsHelper.onPageShow() // 显示
    AnalyticsEventTracker.trackEvent(
      StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        action = StringDecoder.decode(""))
    )
  }

  override fun onDismiss() {
    super.onDismiss()
    AnalyticsEventTracker.trackEvent(
      StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
        StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""))
    )
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_ku_yin
  }
}
