/*
 * Edit panel for an air conditioner widget config that forwards user actions to a Listener. Clicks
 * and checkbox changes go through private extension functions on the bound
 * EditConfig.AirConditioner, which stays null until setConfig is called. In control mode the
 * effect option is hidden and its changes are ignored, and the open button reports onControl
 * instead of onOpen.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import kotlinx.android.synthetic.main.widget_detail_custom_air_conditioner.view.*

/**
 * 空调小部件编辑视图
 */
class AirConditionerEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface Listener {
        fun onOpen()
        fun onControl()
        fun onEffectChanged(effect: Boolean)
        fun onPreview()
    }

    var listener: Listener? = null

    private var conditioner: EditConfig.AirConditioner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_air_conditioner, this)
        // The floating button shows only on Android 6.0 (API 23) and above, the same check
        // requestOverlayPermission makes before asking for the draw-overlay permission.
        tvFloat.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvFloat.setOnClickListener { requestOverlayPermission(it) }
        cbEffect.setOnCheckedChangeListener { _, isChecked -> conditioner?.onEffectChanged(isChecked) }
        tvOpen.setOnClickListener { conditioner?.onOpenClick(it) }
        // Preview is reported even before a config is bound
        tvPreview.setOnClickListener { conditioner.notifyPreview(it) }
    }

    private fun requestOverlayPermission(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                }

                override fun onDenied() {
                }

            })
        }
    }

    private fun EditConfig.AirConditioner?.notifyPreview(view: View) {
        listener?.onPreview()
    }

    // Returns without notifying when no config is bound, when in control mode, or when the value
    // equals the stored one. Otherwise it stores the new value first and then calls the listener.
    private fun EditConfig.AirConditioner?.onEffectChanged(effect: Boolean) {
        this ?: return
        if (control) return
        if (this.effect == effect) return
        this.effect = effect
        listener?.onEffectChanged(effect)
    }

    // Does nothing while no config is bound; once bound, the control flag chooses between the two
    // listener callbacks.
    private fun EditConfig.AirConditioner?.onOpenClick(view: View) {
        this ?: return
        if (control) {
            listener?.onControl()
        } else {
            listener?.onOpen()
        }
    }

    fun setConfig(conditioner: EditConfig.AirConditioner) {
        this.conditioner = conditioner
        gpEffect.visibility = if (conditioner.control) View.GONE else View.VISIBLE
        // Runs after the field is assigned, so the checkbox callback this may trigger finds effect
        // already equal and sends no onEffectChanged.
        cbEffect.isChecked = conditioner.effect
    }
}
