package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import unnamed.inflateView

abstract class BaseItemProvider<T> {

    lateinit var context: Context

    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getItemViewType(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {
    }

    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun onItemChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onItemClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {
    }

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    }

    open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateView(getLayoutId()))
    }

    fun getClickIdList(): ArrayList<Int> {
        return clickViewIds
    }

    fun getLongClickIdList(): ArrayList<Int> {
        return longClickViewIds
    }

    open fun getAdapter(): BaseProviderMultiAdapter<T>? {
        return adapterRef?.get()
    }

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.adapterRef = WeakReference(adapter)
    }

    fun addClickViewIds(@IdRes vararg ids: Int) {
        for (i in ids) {
            clickViewIds.add(i)
        }
    }

    fun addLongClickViewIds(@IdRes vararg ids: Int) {
        for (i in ids) {
            longClickViewIds.add(i)
        }
    }
}
