/*
 * Lists a theme's widgets and shows an underlined guide link that opens a guide dialog. The
 * adapter is created lazily and receives theme as it is at first access, which happens in
 * onActivityCreated, so theme must be set before then. onActivityCreated sets up a vertical list,
 * fills it from theme.widgets and styles the guide text. onViewCreated attaches the click handler,
 * and views are found through a cache cleared in onDestroyView.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget.WidgetListAdapter
import unnamed.DialogManager
import unnamed.StringDecoder

class ThemeSetWidgetItemFragment : BaseFragment() {

    var theme: ThemeBean? = null

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Changing theme after this first runs does not reach the adapter, which keeps the value it
     * was given.
     */
    val adapter by lazy { WidgetListAdapter(theme = theme) }

    override fun getLayoutId() = R.layout.fragment_theme_set_widget_item

    override fun onActivityCreated() {
        super.onActivityCreated()
        (findViewCached(R.id.rcvList) as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        (findViewCached(R.id.rcvList) as RecyclerView).adapter = adapter
        val list = theme?.widgets
        // Null widgets leave the list empty.
        if (list != null) {
            adapter.setList(list)
        }
        SpanUtils.with(findViewCached(R.id.tvGuide) as TextView)
            .append(StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n"))
            .setUnderline()
            .create()
    }

    /**
     * The unused parameter lets this be passed as a method reference matching a click listener.
     */
    private fun onGuideClicked(it: View) {
        DialogManager.showGuide(requireContext())
    }

    override fun onViewCreated() {
        super.onViewCreated()
        (findViewCached(R.id.tvGuide) as TextView).setOnClickListener(::onGuideClicked)
    }

    override fun initData() {
        super.initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up once and keeps it for later calls
    override fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Nothing is cached when the view is missing, so a later call retries.
            view = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
