/*
 * Provides a settings screen where each switch mirrors and changes a persisted flag held by
 * WallPaperModuleHelper, ChargeManager or SwitchSettings. bindListeners wires the controls. On
 * resume, refreshSwitches reloads every control from those stores. The drag bar's percentage lives
 * in the progress field and is written back only in onPause. Turning the charge, Wx or Qq switch
 * off first goes through a HintDialog and happens only when the dialog reports 1; turning one on
 * takes effect at once.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.WallpaperManager

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.base.custom.HintDialog
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper

import kotlinx.android.synthetic.main.activity_app_switch.*

import com.lxj.xpopup.XPopup
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.SwitchSettings

class AppSwitchActivity : BaseActivity() {

    /**
     * Holds the percentage from the drag bar, 0 to 100 as the bar reports it. It stays 50 until
     * refreshSwitches loads the saved value.
     */
    private var progress: Int = 50

    override fun getLayoutId(): Int {
        return R.layout.activity_app_switch
    }

    override fun bindListeners() {
        super.bindListeners()
        imgBack.setOnClickListener {
            finish()
        }
        // Both voice checkboxes use the checked-change listener, so setting isChecked from code in
        // refreshSwitches also runs these handlers and writes the same value back to storage.
        cbWallpaperVoice.setOnCheckedChangeListener { _, isChecked ->
            updateWallpaperVoice(isChecked)
        }
        cbChargeVoice.setOnCheckedChangeListener { _, isChecked ->
            updateChargeVoice(isChecked)
        }
        // This uses a click listener, not a checked-change listener, and the state is flipped by
        // hand with setCheck. That way the switch stays on when the dialog is dismissed without
        // confirming.
        cbCharge.setOnClickListener {
            if (cbCharge.isChecked()) {
                XPopup.Builder(this)
                    .asCustom(HintDialog(this, 0, object : ResultCallback<Any?> {
                        override fun call(result: Any?) {
                            val confirm = (result as Number).toInt()
                            // Only a result of 1 turns the feature off. Any other number leaves
                            // both the switch and ChargeManager unchanged.
                            if (confirm == 1) {
                                cbCharge.setCheck(false)
                                ChargeManager.disableCharge()
                            }
                        }
                    }))
                    .show()
            } else {
                cbCharge.setCheck(true)
                ChargeManager.enableCharge()
            }
        }
        btWallpaper.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(
                    GeneralDialog(this)
                        .setTitle(StringDecoder.decode("y76g1ZyD"))
                        .setMessage(StringDecoder.decode("y6mf16if0Jae15u317GQ3Z260IOJ0pau1ZG53o2PDw=="))
                        .setCallback(object : GeneralDialog.Callback {
                            // WallpaperManager.clear removes the current wallpaper so the system
                            // default shows again. Nothing on this screen is refreshed afterwards.
                            override fun onConfirm() {
                                val manager = WallpaperManager.getInstance(this@AppSwitchActivity)
                                manager.clear()
                                ToastUtils.showShort(StringDecoder.decode("yIaC1Lmb0pO91YaW1out3Zq20IqK"))
                            }

                            override fun onCancel() {
                            }
                        })
                )
                .show()
        }
        cbWx.setOnClickListener {
            if (cbWx.isChecked()) {
                XPopup.Builder(this)
                    .asCustom(HintDialog(this, 1, object : ResultCallback<Any?> {
                        override fun call(result: Any?) {
                            val confirm = (result as Number).toInt()
                            if (confirm == 1) {
                                cbWx.setCheck(false)
                                SwitchSettings.setWxEnabled(false)
                            }
                        }
                    }))
                    .show()
            } else {
                cbWx.setCheck(true)
                SwitchSettings.setWxEnabled(true)
            }
        }
        cbQq.setOnClickListener {
            if (cbQq.isChecked()) {
                XPopup.Builder(this)
                    .asCustom(HintDialog(this, 2, object : ResultCallback<Any?> {
                        override fun call(result: Any?) {
                            val confirm = (result as Number).toInt()
                            if (confirm == 1) {
                                cbQq.setCheck(false)
                                SwitchSettings.setQqEnabled(false)
                            }
                        }
                    }))
                    .show()
            } else {
                // This branch runs only when cbQq is unchecked, so !isChecked() evaluates to true
                // here. That matches the plain setCheck(true) used for Wx and charge.
                cbQq.setCheck(!cbQq.isChecked())
                SwitchSettings.setQqEnabled(true)
            }
        }
        dragProgress.setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                // Only the field is updated here. Storage is written in onPause, so a change
                // survives only if the activity pauses.
                this@AppSwitchActivity.progress = progress
                // The label update is routed through runOnUiThread, because the callback is not
                // assumed to arrive on the main thread.
                runOnUiThread(Runnable { updateUiWithProgress(progress) })
            }
        })
    }

    private fun updateUiWithProgress(progress: Int) {
        val text = progress.toString() + "%"
        tvAlphaNum.text = text
    }

    override fun onPause() {
        super.onPause()
        SwitchSettings.setProgress(progress)
    }

    override fun onResume() {
        super.onResume()
        // Posting to clRoot defers the refresh to the main thread's queue instead of running it
        // inline in onResume. The switches therefore reflect storage each time the screen returns,
        // including after changes made elsewhere.
        clRoot.post(Runnable { refreshSwitches() })
    }

    private fun refreshSwitches() {
        val value = WallPaperModuleHelper.isGuideShown()
        // The wallpaper-voice switch is the inverse of the guide-shown flag: a flag of false shows
        // the switch on.
        cbWallpaperVoice.isChecked = !value
        updateWallpaperVoice(!value)
        val value1 = ChargeManager.isVoiceEnabled()
        cbChargeVoice.isChecked = value1
        updateChargeVoice(value1)
        cbCharge.setCheck(ChargeManager.isChargeEnabled())
        cbWx.setCheck(SwitchSettings.isWxEnabled())
        cbQq.setCheck(SwitchSettings.isQqEnabled())
        progress = SwitchSettings.getProgress()
        // The bar takes a fraction, so a stored 75 becomes 0.75f.
        dragProgress.setProgress(progress.toFloat() / 100f)
    }

    /**
     * When isOn is true, this sets the guide-shown flag to false, and the reverse when it is
     * false. The text and background circle change together with the flag.
     */
    private fun updateWallpaperVoice(isOn: Boolean) {
        if (isOn) {
            tvWallVoiceInfo.text = StringDecoder.decode("y62515uJ0Z+R14mi")
            vBg1.setBackgroundResource(R.drawable.bg_e9fafa_circle)
            WallPaperModuleHelper.setGuideShown(false)
        } else {
            tvWallVoiceInfo.text = StringDecoder.decode("y6aQ15uJ0Z+R14mi")
            vBg1.setBackgroundResource(R.drawable.bg_f6f7f9_circle)
            WallPaperModuleHelper.setGuideShown(true)
        }
    }

    /**
     * Same pattern as updateWallpaperVoice, but it is driven directly by ChargeManager's voice
     * state without inversion.
     */
    private fun updateChargeVoice(isOn: Boolean) {
        if (isOn) {
            tvChargeVoice.text = StringDecoder.decode("y62515uJ0Z+R14mi")
            vBg2.setBackgroundResource(R.drawable.bg_e9fafa_circle)
            ChargeManager.enableVoice()
        } else {
            tvChargeVoice.text = StringDecoder.decode("y6aQ15uJ0Z+R14mi")
            vBg2.setBackgroundResource(R.drawable.bg_f6f7f9_circle)
            ChargeManager.disableVoice()
        }
    }
}
