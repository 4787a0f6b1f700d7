package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads
import unnamed.StringDecoder

/**
 * @description 点击时打开外部链接的文本
 */
class CaseNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setOnClickListener(null)
    }

    // 忽略外部传入的监听，点击始终打开链接
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            openLink()
        }
    }

    private fun openLink() {
        val seekUri =
            Uri.parse(StringDecoder.encodedString01(""))
        val intent = Intent(
            StringDecoder.encodedString01(""),
            seekUri
        )
        context.startActivity(intent)
    }

    val viewCache: MutableMap<Int, View> by lazy { mutableMapOf() }  //view缓存池

    fun clearCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
