/*
 * Shows a minus/plus stepper for an icon column count in an inflated layout. Clicks on tvSub and
 * tvAdd move curNum by one within the bean's min and max, write it back into the shared
 * IconColumnNumBean, show it in tvNum and notify the listener. updateFromBean swaps in an outside
 * bean and resyncs the counter.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.StringDecoder

class IconColumnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    var listener: OnIconColumnChangeListener? = null

    var iconColumnNum: IconColumnNumBean = IconColumnNumBean()
    /**
     * The buttons step from this value; it stays 4 until a click or updateFromBean changes it.
     */
    var curNum: Int = 4

    /**
     * Inflation must come first, because the later calls look up views in the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_column, this)
        refreshNum()
        setupListeners()
        initExtra()
    }

    private fun refreshNum() {
        findViewById<TextView>(R.id.tvNum).text = iconColumnNum.curNum.toString()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.tvSub).setOnClickListener {
            val newCornerNum = curNum - 1
            // A step out of range is dropped with no callback: with curNum equal to min, min - 1
            // fails this check.
            if (newCornerNum < iconColumnNum.min) return@setOnClickListener
            curNum = newCornerNum
            findViewById<TextView>(R.id.tvNum).text = curNum.toString()

            // This changes the same bean the listener receives, so anyone holding that bean sees
            // the new count.
            iconColumnNum.curNum = curNum
            listener?.onIconColumnNumChanged(iconColumnNum)
        }

        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            val newCornerNum = curNum + 1
            if (newCornerNum > iconColumnNum.max) return@setOnClickListener
            curNum = newCornerNum
            findViewById<TextView>(R.id.tvNum).text = curNum.toString()

            iconColumnNum.curNum = curNum
            listener?.onIconColumnNumChanged(iconColumnNum)
        }
    }

    private fun initExtra() {
    }

    fun updateFromBean(bean: IconColumnNumBean) {
        // Logs the incoming bean, then keeps it by reference; listeners are not called here.
        Tag.DEFAULT.log(StringDecoder.decode("y7+V1KyP0r+A1a+p1Lil3ZaO34GTDw0=") + bean)
        iconColumnNum = bean
        this.curNum = iconColumnNum.curNum
        findViewById<TextView>(R.id.tvNum).text = curNum.toString()
    }

    interface OnIconColumnChangeListener {
        fun onIconColumnNumChanged(bean: IconColumnNumBean)
    }

}
