/*
 * Displays the app chosen for a quick-start widget slot and lets the user change it from a popup
 * list. A tap opens AppSelect4QuickStartDialog, seeded with localAppList when it is set. Picking
 * an entry updates the name and icon views and sends a new QuickStartAppBean to the listener.
 * bindApp fills the same views from an existing bean without notifying the listener or setting
 * curApp.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder
import unnamed.WidgetHelper

class CurAppView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    interface OnCurAppChangeListener {
        fun onAppChanged(quick: QuickStartAppBean)
    }

    var listener: OnCurAppChangeListener? = null
    var curApp: QuickStartAppBean? = null
    var localAppList: ArrayList<QuickStartAppBean>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_config_cur_app, this)
        // curApp is still null at this point, so the name always starts as the decoded fallback
        // text.
        refreshAppName()
        bindClickListener()
        onInitialized()
    }

    private fun bindClickListener() {
        setOnClickListener { onViewClicked(it) }
    }

    private fun onViewClicked(view: View) {
        val ctx = context
        // The dialog is built on an Activity; when the view's context is any other kind, such as a
        // wrapper, the tap does nothing.
        if (ctx !is Activity) return
        showAppSelectDialog(ctx)
    }

    private fun showAppSelectDialog(owner: Activity) {
        // Back presses and outside touches don't dismiss the popup, dragging is off, and
        // isDestroyOnDismiss(false) keeps it from being destroyed when it is dismissed.
        XPopup.Builder(owner).dismissOnBackPressed(false)
            .enableDrag(false).isDestroyOnDismiss(false).dismissOnTouchOutside(false)
            .asCustom(AppSelect4QuickStartDialog(owner).apply {
                this@CurAppView.localAppList?.let {
                    curAppList = it
                }
                listener = (object : AppSelect4QuickStartDialog.OnAppSelectListener {
                    override fun onItemSelected(position: Int, bean: CustomizeQuickBean) {
                        this@CurAppView.findViewById<TextView>(R.id.tvName).text = bean.appName ?: ""
                        // Only an entry with an icon updates the icon and reaches the listener;
                        // without one the name still changes, but no bean is sent. A missing
                        // package or app name becomes an empty string in the bean.
                        bean.appIcon?.let {
                            this@CurAppView.findViewById<ImageView>(R.id.ivIcon).setImageDrawable(it)
                            this@CurAppView.listener?.onAppChanged(
                                QuickStartAppBean(
                                    bean.appPackName ?: "",
                                    bean.appName ?: "",
                                    ConvertUtils.drawable2Bitmap(it)
                                )
                            )
                        }

                    }
                })
            }).show()
    }

    private fun refreshAppName() {
        findViewById<TextView>(R.id.tvName).text = curApp?.appName ?: StringDecoder.decode("y62a27iw0byZ")
    }

    fun bindApp(bean: QuickStartAppBean) {
        findViewById<TextView>(R.id.tvName).text = bean.appName
        // The icon comes from the stored bitmap first, then from a non-zero resource id, then from
        // a saved icon loaded by WidgetHelper. If none of these yields an image, the previous icon
        // stays.
        bean.bitmap?.let {
            findViewById<ImageView>(R.id.ivIcon).setImageBitmap(it)
        } ?: run {
            if (bean.resId != 0) {
                findViewById<ImageView>(R.id.ivIcon).setImageResource(bean.resId)
            } else {
                WidgetHelper.loadSavedIcon(context, bean)?.let {
                    findViewById<ImageView>(R.id.ivIcon).setImageBitmap(it)
                }
            }
        }
    }

    private fun onInitialized() {
    }
}
