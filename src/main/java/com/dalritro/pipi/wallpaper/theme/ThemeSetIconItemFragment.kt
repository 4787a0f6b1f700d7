/*
 * Shows a theme's apps in a four-column grid, lets the user pick some, and hands copies of the
 * picked apps to ShortcutsManager once their icons are loaded. postData reorders the theme's apps
 * on a background task so that apps whose package is among ShortcutsManager's installed apps come
 * first and are marked settable. It then posts the list to the adapter on the main thread and
 * toggles select-all. The allSelected flag is shared by every toggle, and because it starts false,
 * the first toggle after the data arrives selects all settable apps. The install button copies the
 * selected entries, loads each icon with Glide, and then stores the copies as pending apps.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.theme.IconListAdapter
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.request.target.SimpleTarget
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * 描述：  主题特化流程-快捷方式
 */
class ThemeSetIconItemFragment : BaseFragment() {

    /**
     * Flipped by each toggleSelectAll call that finds data; it picks both the select-all image and
     * the value written to every settable entry.
     */
    private var allSelected = false
    var theme: ThemeBean? = null
    val adapter by lazy {
        IconListAdapter()
    }


    /**
     * Works on the JSON copies from getSelectedApps, so icons set during loading land on those
     * copies and not on the adapter's entries; with nothing selected it shows a short toast
     * instead.
     */
    private fun createSelectedShortcuts() {
        val list = getSelectedApps()
        // The pending apps are stored only after every icon has loaded or failed, so an entry
        // whose icon failed is passed on without one.
        if (list.size > 0) {
            loadAppIcons(list) {
                ShortcutsManager.setPendingApps(list)
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode("xZ6H27iw0byZ2pOs14eJ3bOX0Kq20LaP1pK/"))
        }
    }


    /**
     * 重新排列应用列表
     */
    private fun reorderAppList(allList: List<AppInfoBean>?): MutableList<AppInfoBean> {
        // A stable partition: for apps A, B, C where only B is installed, the result is B, A, C,
        // with B settable and A and C not. A null list yields an empty list.
        val used = ArrayList<AppInfoBean>()
        val unused = ArrayList<AppInfoBean>()
        val usedPackageList = ArrayList<String>()

        // Only package names are kept, and each app is checked by a linear contains on this list.
        ShortcutsManager.getInstalledApps(requireContext()).forEach {
            usedPackageList.add(it.packageName)
        }

        allList?.forEach {
            if (usedPackageList.contains(it.packageName)) {
                it.enable2Set = true
                used.add(it)
            } else {
                it.enable2Set = false
                unused.add(it)
            }
        }
        val allResult = ArrayList<AppInfoBean>()
        allResult.addAll(used)
        allResult.addAll(unused)
        return allResult
    }

    /**
     * 选中应用
     */
    private fun getSelectedApps(): List<AppInfoBean> {
        // Each selected entry goes to JSON and back, so the returned objects are separate from the
        // adapter's data, and changing them leaves the grid untouched.
        val appList: MutableList<AppInfoBean> = mutableListOf()
        adapter.data.forEach {
            if (it.select) {
                appList.add(
                    GsonUtils.fromJson(
                        GsonUtils.toJson(it),
                        AppInfoBean::class.java
                    )
                )
            }
        }
        return appList
    }

    /**
     * 加载应用图标
     */
    private fun loadAppIcons(list: List<AppInfoBean>, callback: ResultCallback<Int>) {

        // The target count is fixed here, and both load callbacks count toward it;
        // createSelectedShortcuts only calls this with at least one app, since an empty list
        // starts no load and never reaches the callback.
        var requestCount = list.size
        var resultCount = 0

        list.forEach { app ->
            Glide.with(requireContext())
                .asDrawable()
                .load(app.url)
                .into(object : SimpleTarget<Drawable>() {
                    // Fires once per app, as onLoadFailed does for an icon that fails. The callback
                    // runs only after every icon has arrived or failed, so with 3 apps, it runs on
                    // the third.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        resultCount++
                        app.icon = resource
                        if (resultCount >= requestCount) {
                            callback.call(200)
                        }
                    }

                    // A failed load still counts, so one bad URL cannot stall the callback; the
                    // app keeps whatever icon it had before.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        resultCount++
                        if (resultCount >= requestCount) {
                            callback.call(200)
                        }
                    }

                    // Left empty, so clearing the target does not undo an icon already stored on
                    // the app.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }


    override fun postData() {
        super.postData()

        // The installed-app lookup and reorder run inside executeCached; the adapter update is
        // posted back with postToMain because it touches views.
        executeCached {
            val list = theme?.apps
            val changeListState = reorderAppList(list)


            postToMain {
                try {
                    adapter.setNewData(changeListState)
                    // With allSelected still false on first load, this selects every settable app;
                    // any exception is printed and dropped.
                    toggleSelectAll()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


    /**
     * 全选
     */
    private fun toggleSelectAll() {

        try {
            // With no data, the flag and image stay as they are, so the first tap after data
            // arrives still selects.
            if (adapter.data.size > 0) {

                if (allSelected) {
                    allSelected = false
                    requireView().findViewById<ImageView>(R.id.tvAllSelectImage)
                        .setBackgroundResource(R.mipmap.ic_decorate_choose_no)
                } else {
                    allSelected = true
                    requireView().findViewById<ImageView>(R.id.tvAllSelectImage)
                        .setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
                }
                adapter.data.forEach {
                    // Apps that are not installed are always cleared, so select-all never picks
                    // them.
                    if (it.enable2Set) {
                        it.select = allSelected
                    } else {
                        it.select = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun bindListeners() {
        super.bindListeners()
        // Each click handler first logs an analytics event carrying the theme id, or an empty
        // string when there is no theme, and then acts.
        requireView().findViewById<View>(R.id.tvInstallIcon).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yJ+52pu804+L25e11KuM3pmw"),
                    StringDecoder.decode("yYmw26yX0pm52pao1KuM3pmw"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = (theme?.id ?: "").toString()
                )
            )
            createSelectedShortcuts()
        }
        requireView().findViewById<Group>(R.id.gpAllSelect).setGroupClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yJ+52pu804+L25e11KuM3pmw"),
                    StringDecoder.decode("yLSY27iw"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = (theme?.id ?: "").toString()
                )
            )

            // Uses the same toggle as the initial load, so a tap after that load clears every
            // selection.
            toggleSelectAll()

        }

        requireView().findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yJ+52pu804+L25e11KuM3pmw"),
                    StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = (theme?.id ?: "").toString()
                )
            )
            // Opens the shortcut permission dialog as a custom XPopup.
            XPopup.Builder(requireContext())
                .asCustom(RequestShortcutPermissionDialog(requireContext())).show()
        }
    }


    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun setupViews() {
        super.setupViews()

        // Four columns per row, backed by the lazily created adapter shared with the selection
        // code.
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager = GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        // Replaces the guide text with an underlined span.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvGuide))
            .append(StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n")).setUnderline()
            .create()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplies the layout that holds rcvList, tvInstallIcon, gpAllSelect, tvAllSelectImage and
     * tvGuide looked up above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }
}
