package com.dalritro.pipi.wallpaper.base.utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import java.lang.ref.WeakReference
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

object PermissionHelper {
    // 统一管理权限说明弹窗
    private var hintDialogRef: WeakReference<PermissionHintDialog>? = null
    @JvmField
    val cameraDenyCountKey = StringDecoder.decode("")
    @JvmField
    val rwDenyCountKey = StringDecoder.decode("")
    private val denyThreshold = 1

    @Keep
    data class Params(
        val scene: FunctionScene,
        var fromPage: PageTag
    )

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * 设置不同的 Request Code
     * **/
    object RequestCodes {
        private var firstRequestCode = 0x10001
        private var secondRequestCode = 0x10002

        fun getFirstRequestCode() = firstRequestCode
        fun getSecondRequestCode() = secondRequestCode

        fun setFirstRequestCode(code: Int) { firstRequestCode = code }
        fun setSecondRequestCode(code: Int) { secondRequestCode = code }
    }



    fun getCameraDenyCount(): Int = SPUtils.getInstance().getInt(cameraDenyCountKey, 0)
    fun getRwDenyCount(): Int = SPUtils.getInstance().getInt(rwDenyCountKey, 0)

    fun increaseCameraDenyCount() {
        SPUtils.getInstance().put(cameraDenyCountKey, getCameraDenyCount() + 1)
    }

    fun increaseRwDenyCount() {
        SPUtils.getInstance().put(rwDenyCountKey, getRwDenyCount() + 1)
    }

    // 相机权限请求
    fun requestPermission4Camera(activity: Activity, params: Params,callback: PermissionCallback) {
        val perm = StringDecoder.decode("")
        if (PermissionUtils.isGranted(perm)) {
            callback.onGranted()
            return
        }
        if (getCameraDenyCount() >= denyThreshold) {
            showRequestDialog(activity, StringDecoder.decode(""), StringDecoder.decode(""), RequestCodes.getSecondRequestCode(), callback)
        } else {
            doBefore2RequestPermission(activity, title = StringDecoder.decode("")
                , message = StringDecoder.decode("")){ _ ->
                showHintDialog(activity, StringDecoder.decode(""))
                PermissionUtils.permission(perm).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        dismissHintDialog()
                        callback.onGranted()
                    }

                    override fun onDenied() {
                        dismissHintDialog()
                        increaseCameraDenyCount()
                        val count = getCameraDenyCount()
                        if (count == 0 || count == 1) {
                            callback.onDenied()
                        } else {
                            showRequestDialog(activity, StringDecoder.decode(""), StringDecoder.decode(""), RequestCodes.getSecondRequestCode(), callback)
                        }
                    }
                }).request()
            }
        }
    }

    // 读写权限请求
    fun requestPermission4RW(activity: Activity, callback: PermissionCallback) {
        val firstPermission = StringDecoder.decode("")
        val secondPermission = StringDecoder.decode("")
        if (PermissionUtils.isGranted(firstPermission, secondPermission)) {
            callback.onGranted()
            return
        }
        if (getRwDenyCount() >= denyThreshold) {
            showRequestDialog(activity, StringDecoder.decode(""), StringDecoder.decode(""), RequestCodes.getFirstRequestCode(), callback)
        } else {
            doBefore2RequestPermission(activity, title = StringDecoder.decode(""),
            message = StringDecoder.decode("")){ _ ->
                showHintDialog(activity, StringDecoder.decode(""))
                PermissionUtils.permission(firstPermission, secondPermission).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        dismissHintDialog()
                        callback.onGranted()
                    }

                    override fun onDenied() {
                        dismissHintDialog()
                        increaseRwDenyCount()
                        if (getRwDenyCount() >= denyThreshold) {
                            showRequestDialog(activity, StringDecoder.decode(""), StringDecoder.decode(""), RequestCodes.getFirstRequestCode(), callback)
                        } else {
                            callback.onDenied()
                        }
                    }
                }).request()
            }

        }
    }

    // 统一显示权限说明弹窗，并记录WeakReference
    private fun showHintDialog(context: Context, message: String) {
        hintDialogRef?.get()?.dismiss()
        hintDialogRef = WeakReference(PermissionHintDialog(context, message))
        XPopup.Builder(context)
            .setStyle(0)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(hintDialogRef!!.get()!!)
            .show()
    }

    private fun dismissHintDialog() {
        hintDialogRef?.get()?.dismiss()
    }

    private fun showRequestDialog(activity: Activity, title: String, message: String, requestCode: Int, callback: PermissionCallback) {
        RequestPermissionDialog.show(activity,title, message,object : RequestPermissionDialog.Callback2 {
            override fun onConfirm() {
                startActivityForPackage(activity, requestCode)
            }
            override fun onCancel() {
                callback.onDenied()
            }
        })
    }

    // requestCode 区分是哪条流程
    fun startActivityForPackage(activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(StringDecoder.decode("")).apply {
                data = Uri.fromParts(StringDecoder.decode(""), activity.packageName, null)
            }
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 请求权限前先展示说明弹窗，弹窗结果交给 callback
    private fun doBefore2RequestPermission(activity: Activity, title : String, message: String, callback: (requestNextTime:Boolean)->Unit) {
        if (!AppStateManager.isLoggedIn()) {
            callback(true) // 跳过弹窗，直接继续
            return
        }
        XPopup.Builder(activity)
            .asCustom(
                Before2RequestPermissionDialog(activity,title, message, {
                    callback(it)
            })).show()
    }
}
