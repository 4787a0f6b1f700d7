package com.dalritro.pipi.wallpaper.widget_new.utils

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ItemExposureOnScrollListener<T> : RecyclerView.OnScrollListener() {

    private val exposedItems = HashSet<T>()

    abstract fun getExposureThreshold(): Int

    abstract fun evaluateItem(position: Int): Pair<Boolean, T?>

    abstract fun onItemExposed(position: Int, item: T)

    open fun onItemScanned(position: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        refreshExposure(recyclerView)
    }

    private fun refreshExposure(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        (first..last).asSequence()
            .filter { it < getExposureThreshold() }
            .filter { isItemVisible(it, recyclerView, layoutManager) }
            .forEach { position ->
                val (valid, item) = evaluateItem(position)
                onItemScanned(position)
                if (valid && item != null && !exposedItems.contains(item)) {
                    onItemExposed(position, item)
                    exposedItems.add(item)
                }
            }
    }

    // 条目在屏幕上完整显示时才算可见
    private fun isItemVisible(
        position: Int,
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager
    ): Boolean {
        val itemView = layoutManager.findViewByPosition(position) ?: return false
        val rect = Rect()
        return itemView.getGlobalVisibleRect(rect) &&
            (rect.bottom - rect.top) >= itemView.height
    }

    fun clearExposedItems() {
        exposedItems.clear()
    }

    fun refreshExposureDelayed(recyclerView: RecyclerView) {
        recyclerView.postDelayed({ refreshExposure(recyclerView) }, 16L)
    }
}
