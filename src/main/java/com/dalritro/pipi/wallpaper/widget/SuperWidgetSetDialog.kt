/*
 * A bottom popup that offers three actions (close, set wallpaper and set widget) and reports each
 * one to the ResultCallback given at construction as a fixed integer. onCreate calls the init
 * hooks in order, and only initListeners does real work: it wires the three views to companion
 * handlers. Close reports 0 and dismisses the popup. The other two buttons report 100 and 200 and
 * leave the popup open for the caller to handle.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.Executable
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 *@Description 设置超级组件弹窗
 */
@SuppressLint("ViewConstructor")
class SuperWidgetSetDialog(context: Context, private val callback: ResultCallback<Int>) : BaseBottomPopupView(context), Executable {

    override fun getImplLayoutId(): Int = R.layout.dialog_super_widget_set

    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initListeners()
        initOthers()
    }

    override fun initView() {

    }

    override fun initListeners() {
        // Each lambda passes the popup itself to a companion handler, so the handlers reach the
        // callback and dismiss through that argument.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(this, it) }
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener { onSetWallpaperClick(this, it) }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener { onSetWidgetClick(this, it) }
    }

    companion object {
        private fun onCloseClick(dialog: SuperWidgetSetDialog, view: View) {
            dialog.callback.call(0)
            dialog.dismiss()
        }

        private fun onSetWallpaperClick(dialog: SuperWidgetSetDialog, view: View) {
            // The popup is not dismissed here, unlike the close handler.
            dialog.callback.call(100)
        }

        private fun onSetWidgetClick(dialog: SuperWidgetSetDialog, view: View) {
            dialog.callback.call(200)
        }
    }

    override fun initData() {

    }

    override fun initOthers() {

    }

    /**
     * Call this after onCreate. setOnClickListener makes a view clickable again, so running
     * initListeners afterwards would undo the isClickable change. The safe call skips all
     * restyling if the view is not found.
     */
    fun disableSetWallpaper() {
        findViewById<TextView>(R.id.tvSetWallpaper)?.let {
            it.isClickable = false
            it.setText(StringDecoder.decode("yIaC2paH0Iqe"))
            it.setBackgroundResource(R.drawable.bg_f4f5f6_c35)
            it.setTextColor(Color.parseColor(StringDecoder.decode("DnBxcw94AQ==")))
        }
    }
}
