package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/**
 * Picks the places for ads in a paged list: the [FixedAdPos]-th item of the list, then every
 * [N21AdPos]-th item after it. The count goes on across pages until [reset]. Each build call hands the
 * page back as it is, after telling its callback which items carry an ad and of which [ListAdType]; the
 * record calls (recordAdItem, bindAd, ...) write that type into the item. The screens call these under
 * different names.
 */
class ListDataHelper {
    enum class ListAdType { FIXED, N21 }

    private var count = 0
    private var currentType = ListAdType.FIXED

    fun reset() {
        count = 0
    }

    private fun typeOfNext(): ListAdType? {
        count++
        val fixed = FixedAdPos()
        return when {
            count == fixed -> ListAdType.FIXED
            count > fixed && (count - fixed) % N21AdPos() == 0 -> ListAdType.N21
            else -> null
        }
    }

    fun <T> buildList(list: ArrayList<T>, mark: (T, ListAdType) -> Unit): ArrayList<T> {
        list.forEach { item -> typeOfNext()?.let { mark(item, it) } }
        return list
    }

    fun <T> createItems(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)
    fun <T> buildItems(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)
    fun <T> mergeAdData(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)
    fun <T> wrapWithAds(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)
    fun <T> processList(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)
    fun <T> insertAd(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)
    fun <T> buildListData(list: ArrayList<T>, mark: (T, ListAdType) -> Unit) = buildList(list, mark)

    /** As [buildList], for a callback that takes only the item; [createAdItem] then reads the type. */
    fun <T> buildListWithAds(list: ArrayList<T>, mark: (T) -> Unit): ArrayList<T> =
        buildList(list) { item, type ->
            currentType = type
            mark(item)
        }

    fun recordAdItem(bean: BaseBean, type: ListAdType) {
        bean.coverAdType = type
    }

    fun bindAd(bean: BaseBean, type: ListAdType) = recordAdItem(bean, type)
    fun handleAdClick(bean: BaseBean, type: ListAdType) = recordAdItem(bean, type)
    fun handleAdItem(bean: BaseBean, type: ListAdType) = recordAdItem(bean, type)
    fun bindItem(bean: BaseBean, type: ListAdType) = recordAdItem(bean, type)
    fun add(bean: BaseBean, type: ListAdType) = recordAdItem(bean, type)
    fun applyAdType(bean: BaseBean, type: ListAdType) = recordAdItem(bean, type)

    fun createAdItem(bean: BaseBean) = recordAdItem(bean, currentType)
}
