package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import kotlinx.android.synthetic.main.dialog_single_pay_confirm.view.*

import unnamed.AnalyticsEventTracker
import unnamed.Executable
import unnamed.ExecInfo
import unnamed.IntentLauncher
import unnamed.AppStateManager
import unnamed.PayArg
import unnamed.PayCallback
import unnamed.StringDecoder

//单次充值页二次确认弹框
class SinglePayConfirmDialog(activity: Activity, scene: SinglePayDialog.Scene, helper: EventHelper, ck: PayCallback<Int, Int>) :
  BaseBottomPopupView(activity),
  Executable {
  var mActivity: Activity = activity
  private var vipProduct: VipProductBean?=null
  var commonCallBack:PayCallback<Int, Int> = ck
  var scene: SinglePayDialog.Scene = scene
  var eventHelper:EventHelper = helper
  private var payType: PayType = PayType.ALI

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_single_pay_confirm
  }

  override fun execute() {
      super<Executable>.execute()
  }

  override fun bindListeners() {
      imgClose.setOnClickListener {
          val bean =eventHelper.bean
          if(bean!=null){
              AnalyticsEventTracker.trackEvent(
                  StringDecoder.encodedString01(""),
                  AnalyticsEventTracker.buildJson(
                      StringDecoder.encodedString01(""),
                      StringDecoder.encodedString01(""),
                      StringDecoder.encodedString01(""),
                      StringDecoder.encodedString01(""),
                      getBeanTypeStr(bean),
                      bean.execId,
                      type = payTypeStr
                  )
              )
          }
          dismiss()
      }
      tvAgreementInfo.setOnClickListener {
          val param = StringDecoder.encodedString01("")
          val status = AppStateManager.getStatusText()
          IntentLauncher.launchUrl(
              mActivity,
              StringDecoder.encodedString01("") + status +
                  StringDecoder.encodedString01("") + param +
                  StringDecoder.encodedString01("")
          )
      }
      llPay.setOnClickListener {
          // 支付点击动作
          val product =vipProduct
          product?.let {
              val bean =eventHelper.bean
              if(bean!=null){
                  AnalyticsEventTracker.trackEvent(
                      StringDecoder.encodedString01(""),
                      AnalyticsEventTracker.buildJson(
                          StringDecoder.encodedString01(""),
                          StringDecoder.encodedString01(""),
                          StringDecoder.encodedString01(""),
                          StringDecoder.encodedString01(""),
                          getBeanTypeStr(bean),
                          bean.execId,
                          type = payTypeStr
                      )
                  )
              }
              PayManager.pay(PayArg(mActivity, it).apply payArg@{
                  progressCallback = object : PayCallback<Int, Int> {
                      override fun onFailure(result: Int) {
                      }
                      override fun onSuccess(result: Int) {
                          triggerFreeVip()
                          commonCallBack.onSuccess(0)
                          dismiss()
                      }
                  }
                  payType = this@SinglePayConfirmDialog.payType
                  this.eventHelper=this@SinglePayConfirmDialog.eventHelper.apply {
                      this.payMode = this@payArg.payType
                      this.payScene = PayScene.SINGLE_PAY
                  }
                  this.payExtra = getExtra()
              })
          } ?: ToastUtils.showShort(StringDecoder.encodedString01(""))
      }

  }

  private fun getExtra(): String {
      var temp = ""
      val bean = eventHelper.bean ?: return temp
      when (bean) {
          is BaseBean -> {
              val id = bean.execId
              val type = bean.beanType
              if (!TextUtils.isEmpty(id) && type != BeanType.NONE) {
                  temp = PayArg.buildPayJson(type, id)
              }
          }
      }
      return temp
  }

    private fun triggerFreeVip() {
        val bean =eventHelper.bean
        if(bean!=null) {
            when (bean) {
                is BaseBean -> FreeVipHelper.addUnlockBean(bean.execId, bean.beanType)
            }
        }
    }
    val payTypeStr: String get() = when(payType){
        PayType.ALI-> StringDecoder.encodedString01("")
        PayType.WX-> StringDecoder.encodedString01("")
        else->""
    }
    override fun onShow() {
      super.onShow()
      execute()
    }
    override fun onDismissed() {
    }
    fun getBeanTypeStr(bean: ExecInfo):String{
        var result = ""
        if(bean is BaseBean){
            when(bean.beanType){
                BeanType.WALLPAPER_DYNAMIC,BeanType.WALLPAPER_STATIC->{
                    result =  StringDecoder.encodedString01("")
                }
                BeanType.THEME->{
                    result = StringDecoder.encodedString01("")
                }
                else->{

                }
            }
        }
        return result
    }
    override fun loadProduct() {
        val bean =eventHelper.bean
        payType = if(PayManager.isAlipayInstalled()) PayType.ALI else PayType.WX
        when (bean) {
            is BaseBean -> {
                vipProduct = when(bean.beanType){
                    BeanType.WALLPAPER_DYNAMIC,BeanType.WALLPAPER_STATIC->{
                        PayManager.getAutoRenewalProduct()
                    }
                    BeanType.THEME->{
                        PayManager.getSinglePayProduct()
                    }
                    else->{
                        null
                    }
                }
            }
        }
        val bean2 =eventHelper.bean
        if(bean2!=null) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.encodedString01(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01(""),
                    action = StringDecoder.encodedString01(""),
                    label = getBeanTypeStr(bean2),
                    screen = bean2.execId,
                    source = payTypeStr
                )
            )
        }
    }
    override fun updatePayView() {
        if(payType == PayType.ALI)
        {
            imgPayIcon.setImageResource(R.mipmap.ic_ali_pay)
            tvPayInfo.text = StringDecoder.encodedString01("")
        }else{
            imgPayIcon.setImageResource(R.mipmap.ic_wechat_pay)
            tvPayInfo.text = StringDecoder.encodedString01("")
        }
        vipProduct?.let {
            tvPrice.text = StringDecoder.encodedString01("")+it.showAmount
        }
    }
}
