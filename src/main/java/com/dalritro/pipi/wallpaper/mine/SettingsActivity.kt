/*
 * Builds the settings screen: an about link, cache cleanup, logout, a policy action and a checkbox
 * that needs confirmation to turn off. Each action that changes state goes through a GeneralDialog
 * shown with XPopup: its rightClick carries out the action, and its onLeftClick does nothing or
 * reverts the change. initData stores the cache directory path in cacheSize before anything
 * measures or deletes it. Measuring and deleting run inside executeCached, and their results reach
 * the views through runOnUiThread.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.layout_settings_activity.*
import org.greenrobot.eventbus.EventBus
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.LoginEvent
import unnamed.ReportHelper
import unnamed.StringDecoder

class SettingsActivity : BaseActivity() {
    /**
     * Holds the cache root directory path, not a size; initData sets it, and the clean action and
     * setCacheFileSize both use it.
     */
    var cacheSize: String = ""

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.decode("xZ+O1YWX")
    }

    override fun initEvent() {
        super.initEvent()
        rlSettingAbout.setOnClickListener {
            startActivity(Intent(this, AboutAct::class.java))
        }
        rlSettingClean.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(GeneralDialog(this).setTitle(StringDecoder.decode("y76g1ZyD")).setContent(StringDecoder.decode("y6mf16if0Jae15u314i336mx0Iyh0ICpDw==")).setListener(object : GeneralDialog.ClickListener{
                    override fun rightClick() {
                        executeCached {
                            // Deletes the directory's contents but keeps the directory itself; the
                            // download state is reset whether or not the deletion succeeded.
                            val result = FileUtils.deleteAllInDir(cacheSize)
                            DownloadHelper.resetDownloadState()
                            runOnUiThread {
                                if (result) {
                                    ToastUtils.showShort(StringDecoder.decode("y4m11ai/0pm81L29"))
                                    // Recomputes the displayed size only after a successful clean;
                                    // on failure the old text stays.
                                    setCacheFileSize()
                                } else {
                                    ToastUtils.showShort(StringDecoder.decode("y4m11ai/0pOB2oGI"))
                                }
                            }
                        }
                    }

                    override fun onLeftClick() {
                    }

                })).show()
        }
        tvSettingQuit.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(GeneralDialog(this).setTitle(StringDecoder.decode("y76g1ZyD")).setContent(StringDecoder.decode("ypCe15aj3rew17KX1qmJ3YSiCA==")).setListener(object : GeneralDialog.ClickListener{
                    override fun rightClick() {
                        // Hides the quit entry on this screen and leaves the logout handling to
                        // EventBus subscribers of LoginEvent.
                        tvSettingQuit.visibility = View.GONE
                        EventBus.getDefault().post(LoginEvent(isLogin = false))
                    }

                    override fun onLeftClick() {
                    }

                })).show()
        }
        rlSettingPolicy.setOnClickListener {
            // The privacy-policy row only calls ReportHelper.reportBasicInfo and opens no screen
            // here.
            ReportHelper.reportBasicInfo(this)
        }
        cbSettingSpecial.setOnClickListener {
            // The click has already toggled the box, so unchecked here means the user tried to
            // turn it off; turning it on needs no confirmation.
            if (!cbSettingSpecial.isChecked) {
                // Re-checks the box at once, so it stays on while the dialog is open and only the
                // left button can leave it off.
                cbSettingSpecial.isChecked = true
                XPopup.Builder(this)
                    .asCustom(
                        GeneralDialog(this).setMode(GeneralDialog.Mode.LEFT.name)
                            .setTitle(StringDecoder.decode("ypCe2pad0big1ZGX"))
                            .setContent(StringDecoder.decode("yLSD26+U0qe+14Wr16eS3oqi0Ky50KWB1IqS37eQ1b6jy7+Y2rWp0rG115uU"))
                            .setListener(object : GeneralDialog.ClickListener {
                                override fun rightClick() {
                                    // Keeps the box checked, confirming the state it was already
                                    // forced into.
                                    cbSettingSpecial.isChecked = true
                                }

                                override fun onLeftClick() {
                                    // The only path that leaves the box unchecked.
                                    cbSettingSpecial.isChecked = false
                                }

                            })
                    ).show()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Must run before setCacheFileSize, which measures this path.
        cacheSize = WallPaperModuleHelper.getCacheRootDir(this)
        setCacheFileSize()
        // The quit entry is shown only when account info exists.
        if (AppStateManager.hasAccountInfo()) {
            tvSettingQuit.visibility = View.VISIBLE
        } else {
            tvSettingQuit.visibility = View.GONE
        }
    }

    private fun setCacheFileSize() {
        executeCached {
            // FileUtils.getSize returns an already formatted size string, so it is shown as it is.
            val size = FileUtils.getSize(cacheSize)
            runOnUiThread {
                tvCleanAbleSize.text = size
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_settings_activity
    }
}
