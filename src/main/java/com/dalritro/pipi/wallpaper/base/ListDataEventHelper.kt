/*
 * Reports each list item once, the first time it is completely visible in a RecyclerView. bind
 * stores the provider and callback and attaches a scroll listener; each time scrolling comes to
 * rest, checkExposure walks the completely visible positions, uses the provider's item title as
 * the id, and fires the callback for non-empty ids not yet recorded. Ids stay recorded until
 * clearExposedIds is called; unbind detaches the listener.
 */
package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.RecyclerProvider
import unnamed.StringDecoder

class ListDataEventHelper {

    @Keep
    data class EventBean(var beanId: String) {
        override fun toString(): String {
            return StringDecoder.encodedString01("aEdVXEx7UlZeGldIUF57XAQ=") + beanId + ")"
        }
    }

    var host: RecyclerProvider? = null
    var exposedIds = arrayListOf<String>()
    var callback: (ListDataEventHelper.EventBean) -> Unit = {}
    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checking only when scrolling stops skips items that pass by mid-fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkExposure()
            }
        }
    }


    /**
     * 绑定
     */
    fun bind(provider: RecyclerProvider, callback: (EventBean) -> Unit) {
        this.host = provider
        this.callback = callback
        this.host?.recyclerView?.apply {
            addOnScrollListener(scrollListener)
        }
    }

    fun unbind() {
        host?.recyclerView?.apply {
            removeOnScrollListener(scrollListener)
        }
    }

    /**
     * 清空缓存
     */
    fun clearExposedIds() {
        exposedIds.clear()
    }

    /**
     * 检查是否曝光
     */
    fun checkExposure() {
        // An exception anywhere in the scan is printed and skips the remaining positions; layout
        // managers other than LinearLayoutManager are ignored.
        try {
            (host?.recyclerView?.layoutManager as? LinearLayoutManager)?.apply {
                (findFirstCompletelyVisibleItemPosition()..findLastCompletelyVisibleItemPosition()).forEach { position ->
                    val beanId = host?.getItemTitle(position) ?: ""
                    if (!exposedIds.contains(beanId) && !TextUtils.isEmpty(beanId)) {
                        exposedIds.add(beanId)
                        callback.invoke(EventBean(beanId))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
