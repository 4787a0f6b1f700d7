package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import unnamed.StringDecoder

class UnLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    init {
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, this)
        post {
            onInflated()
            setupLockView()
            setupClickListener()
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun onInflated() {

    }

    private fun setupLockView() {
        (findViewCached(R.id.textLockView) as TextLockerView).setMode(LockViewMode.UNLOCK)
    }

    private fun setupClickListener() {
        setOnClickListener {
            Tag.logDefaultTag(StringDecoder.decode(""))
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById<View>(viewId) ?: return null
        }
    }
}
