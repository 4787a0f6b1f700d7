/*
 * Keeps the nine cell labels of a 3x3 lock grid in SPUtils storage as a JSON list and lays out
 * LockerCell objects that carry those labels. textList is loaded on first access, either from
 * storage or from a built-in set of nine strings, and setText writes each change back at once.
 * createCells reads textList through textAt, so labels changed before a layout appear in the cells
 * it builds.
 */
package com.dalritro.pipi.wallpaper.textlock.utils

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

import unnamed.LockerCell
import unnamed.StringDecoder

object CellFactory {

    val textList: MutableList<String> by lazy { loadTextList() }

    private val textListKey = StringDecoder.testi3Encode(
        "eXRoZmd1eHR7bXxjd39tdHBkYw=="
    )

   fun setText(position: Int, text: String) {
        // Positions at or past the end are ignored, so the list never grows.
        if (position < textList.size) {
            textList[position] = text
            saveTextList()
        }
    }

    private fun textAt(i: Int): String {
        // If the stored list has fewer than nine entries, the missing cells get empty labels.
        return if (i < textList.size) {
            textList[i]
        } else {
            ""
        }
    }

    /**
     * 保存文本的list
     *
     */
    private fun saveTextList() {

        var json: String? = GsonUtils.toJson(textList)

        SPUtils.getInstance().put(textListKey, json)

    }

    /**
     * 加载文本list
     * @return MutableList<String>
     */
    private fun loadTextList():MutableList<String>{

        val string = SPUtils.getInstance().getString(textListKey)

        // Malformed stored JSON throws into the catch below, which returns the same nine defaults.
        try {
            //如果是空的就返回最初始模样
            return if (TextUtils.isEmpty(string)) {
                mutableListOf(
                    StringDecoder.testi3Encode( "yKWf"),
                    StringDecoder.testi3Encode( "yrKd"),
                    StringDecoder.testi3Encode( "yrmB"),
                    StringDecoder.testi3Encode( "yL6f"),
                    StringDecoder.testi3Encode( "y7uF"),
                    StringDecoder.testi3Encode( "yIOx"),
                    StringDecoder.testi3Encode( "y624"),
                    StringDecoder.testi3Encode( "y42b"),
                    StringDecoder.testi3Encode( "xKSP")
                )
            } else {
                //反之返回json转换之后的模样
                GsonUtils.fromJson<MutableList<String>>(string, GsonUtils.getListType(String::class.java))
            }
        } catch (e: Exception) {

            return mutableListOf(
                StringDecoder.testi3Encode( "yKWf"),
                StringDecoder.testi3Encode( "yrKd"),
                StringDecoder.testi3Encode( "yrmB"),
                StringDecoder.testi3Encode( "yL6f"),
                StringDecoder.testi3Encode( "y7uF"),
                StringDecoder.testi3Encode( "yIOx"),
                StringDecoder.testi3Encode( "y624"),
                StringDecoder.testi3Encode( "y42b"),
                StringDecoder.testi3Encode( "xKSP")
            )
        }
    }

    fun createCells(
        width: Int,
        height: Int,
        paddingLeft: Int,
        paddingRight: Int,
        paddingTop: Int,
        paddingBottom: Int
    ): List<LockerCell> {

        val cells: MutableList<LockerCell> = java.util.ArrayList()
        // The usable width is split into eighths. With 240 px usable, ox is 30, so the column
        // centers fall at 1, 4 and 7 units, which is 30, 120 and 210 px plus paddingLeft. ox also
        // serves as each cell's radius.
        val ox: Float = (width - paddingLeft - paddingRight) / 8.0f
        val oy: Float = (height - paddingTop - paddingBottom) / 8.0f

        //        9个点，把0-8数字对应到一个三，三宫格里面，ij是x，y轴在网格中的坐标 取值范围是0~2
        for (k in 0..8) {
            val i: Int = k % 3
            // k fills the rows left to right, so k=5 gives column 2, row 1.
            val j: Int = k / 3

            cells.add(
                LockerCell(
                    k,
                    i,
                    j,
                    (1 + (i * 3)) * ox + paddingLeft,
                    (1 + (j * 3)) * oy + paddingTop,
                    ox,
                    text = textAt(k)
                )
            )
        }
        return cells
    }


}
