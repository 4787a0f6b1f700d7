/*
 * Shows a centred login popup that starts login only once the agreement checkbox is ticked, either
 * directly or after the user accepts a confirmation dialog. onCreate wires clicks on the switch
 * row, the login button, the close icon and two agreement links, and the switch row and login
 * button each record an analytics event first. doLogin hands off to AppCore.requestUserInfo. On a
 * result with code 0 it stores the account in AppStateManager, shows a toast, posts a LoginEvent
 * and notifies both optional callbacks. Otherwise it shows the result's message and calls
 * commonCallBack.onFailed.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.talratra.guang.base.beans.UserInfo
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import unnamed.AppCore
import unnamed.AppStateManager
import unnamed.CommonCallback
import com.lxj.xpopup.XPopup
import unnamed.LoginEvent
import unnamed.ReportHelper
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.UserInfoCallback
import unnamed.UserInfo2

/**
 * commonCallBack gets onSuccess(null) after a successful login and onFailed when the result code
 * is nonzero. When it is null, those outcomes reach only the other listeners.
 */
class LoginDialog(var mContext: Context, var commonCallBack: CommonCallback? = null) : BaseCenterPopupView(mContext) {

    /**
     * Set through withLoginSuccessCallBack and invoked only on a login result with code 0, before
     * commonCallBack.
     */
    var loginSuccessCallBack: LoginSuccessCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_login
    }

    /**
     * Leaves 48dp in total beside the popup. On a 1080px screen at density 3 this gives 1080 - 144
     * = 936px. It returns the same value as getPopupWidth, so the popup is sized exactly at its
     * maximum.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun onCreate() {
        super.onCreate()
        // Records the dialog's display event once per creation, before any listener is attached.
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqiL14Ws"), null, StringDecoder.decode("y6qt172w")))
        findViewById<RelativeLayout>(R.id.rlSwitch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqiL14Ws"), StringDecoder.decode("yLqO27iw0rq/2puD"), StringDecoder.decode("yrOJ17+C")))
                // The whole row acts as the checkbox's toggle by flipping its current state, which
                // is what the login button reads.
                findViewById<CheckBox>(R.id.cbAgree).isChecked = !findViewById<CheckBox>(R.id.cbAgree).isChecked
            }
        })
        findViewById<View>(R.id.vLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqiL14Ws"), StringDecoder.decode("yI+e1oeY0K6L14i4"), StringDecoder.decode("yrOJ17+C")))
                // With the box ticked, login starts at once and the dialog closes without waiting
                // for the asynchronous result.
                if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                    doLogin()
                    dismiss()
                } else {
                    AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yKG81Ly20rq/2puD17+i352N"), null, StringDecoder.decode("y6qt172w")))
                    // Agreement not accepted yet: ask for confirmation, then log in
                    XPopup.Builder(mContext).asCustom(ConfirmAgreementDialog(mContext, object : ResultCallback<Int> {
                        // The Int passed back is ignored, so any call from the confirmation dialog
                        // proceeds exactly like a ticked login.
                        override fun call(data: Int) {
                            doLogin()
                            dismiss()
                        }
                    })).show()
                }
            }
        })
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvAgreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ReportHelper.reportTelemetry(mContext)
            }
        })
        findViewById<TextView>(R.id.tvAgreement2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ReportHelper.reportChannel(mContext)
            }
        })
    }

    /**
     * Starts the login flow through AppCore.requestUserInfo; the result arrives asynchronously
     * through the callback below, after this dialog has already been dismissed.
     */
    private fun doLogin() {
        // Called before the user info request on every login attempt.
        ActionLogger.enableSkipAds()
        AppCore.requestUserInfo(mContext, object : UserInfoCallback {
            override fun onInfo(userInfo: UserInfo?) {
                // The info callback only logs, so state and listeners change solely in onLogin.
                Tag.printLog(StringDecoder.decode("QV5XW1Z6VltcUFROWhA=") + userInfo?.toString())
            }

            override fun onLogin(userInfo: UserInfo2?) {
                // A null result produces no toast and no callback at all, so callers hear nothing
                // back.
                userInfo?.let { it1 ->
                    if (userInfo.code == 0) {
                        Tag.printLog(StringDecoder.decode("yI+e1oeY0K6L14i417ii3bOo2IyoFVhCVUBRV1FY346vDQ==") + userInfo)

                        // Stored before the event is posted, so subscribers reading
                        // AppStateManager.accountInfo see the new account.
                        AppStateManager.accountInfo = userInfo

                        Toast.makeText(mContext, StringDecoder.decode("yqiL14Ws0b+g17+y"), Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(LoginEvent(userInfo, true))
                        loginSuccessCallBack?.onSuccess()
                        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqiL14Ws"), StringDecoder.decode("yqiL14Ws0b+g17+y"), StringDecoder.decode("xbaa17KR35CW17q8")))
                        commonCallBack?.onSuccess(null)
                    } else {
                        // Shows whatever message the result carries and does not change any stored
                        // state.
                        ToastUtils.showShort(it1.message)
                        commonCallBack?.onFailed()
                    }
                }
            }
        })
    }


    interface LoginSuccessCallback {
        fun onSuccess()
    }

    /**
     * Replaces any earlier listener and returns this dialog so the call can be chained before
     * showing it.
     */
    fun withLoginSuccessCallBack(loginSuccessCallBack: LoginSuccessCallback): LoginDialog {
        this.loginSuccessCallBack = loginSuccessCallBack
        return this
    }

}
