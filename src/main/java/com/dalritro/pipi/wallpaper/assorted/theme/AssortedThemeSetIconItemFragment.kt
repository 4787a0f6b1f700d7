/*
 * Lets the user choose which of a theme's apps should get custom icons, then starts installing
 * those icons. postData sorts the theme's apps so installed ones come first and are marked
 * settable, fills the four-column grid, then calls allSelect. Selection is stored on the adapter's
 * AppInfoBean items, and both this fragment and IconListAdapter's row clicks change it. Installing
 * copies the selected items, loads each icon with Glide and passes the copies to ShortcutsManager
 * only after every load has finished. setData must supply the theme before postData reads it, and
 * each click handler logs an analytics event that uses the theme id as its screen.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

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
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import unnamed.AnalyticsEventTracker
import com.bumptech.glide.request.target.SimpleTarget
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * 混合主题设置的icon的item的碎片
 */
class AssortedThemeSetIconItemFragment : BaseFragment() {

    /**
     * Supplied through setData. When it is null, analytics events use an empty screen id and
     * reorderApps receives null, so the grid is empty.
     */
    private var theme: ThemeBean? = null

    /**
     * Its data list holds all selection state: getSelectApps reads each item's select flag, and
     * allSelect and the adapter's row clicks write it.
     */
    val adapter : IconListAdapter by lazy {
        IconListAdapter()
    }
    override fun getLayoutId(): Int = R.layout.fragment_theme_set_icon_item

    override fun initViews() {
        super.initViews()
        // Four icons per row.
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager = GridLayoutManager(
            requireContext(),
            4
        )
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        // Underlines the guide text; tapping the same view opens the shortcut-permission dialog
        // set up in bindListeners.
        SpanUtils.with(requireView().findViewById(R.id.tvGuide))
            .append(StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n")).setUnderline().create()
    }

    override fun bindListeners() {
        super.bindListeners()
        // Logs the click, then installs icons for the rows that are selected at that moment.
        requireView().findViewById<TextView>(R.id.tvInstallIcon).setOnClickListener { view: View ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XlBdV2dKUkM="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y7+Y2rWp3rK915C62Z6M34SZBh4C"),
                    StringDecoder.decode("xZ+O1YWX0qe815C61YiJ0Zuv"),
                    StringDecoder.decode("yYmw26yX0pm52pao1KuM3pmw"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = (theme?.id ?: "").toString()))
            installIcons()
        }
        // Logs the click, then toggles select-all for the installable rows.
        requireView().findViewById<Group>(R.id.gpAllSelect).setGroupClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XlBdV2dKUkM="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAB4C"),
                    StringDecoder.decode("xZ+O1YWX0qe815C61YiJ0Zuv"),
                    StringDecoder.decode("yLSY27iw"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = (theme?.id ?: "").toString()))
            allSelect()
        }
        requireView().findViewById<TextView>(R.id.tvGuide).setOnClickListener {view ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XlBdV2dKUkM="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y7+Y2rWp3rK915C62Z6M34SZBh4C"),
                    StringDecoder.decode("xZ+O1YWX0qe815C61YiJ0Zuv"),
                    StringDecoder.decode("yKqO1Ji+0aua15uk2ZO33bGH0ZG+3LCT346n"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = (theme?.id ?: "").toString()))
            XPopup.Builder(requireContext()).asCustom(RequestShortcutPermissionDialog(requireContext())).show()
        }
    }

    /**
     * Tracks only the select-all toggle. Row clicks in the adapter do not update it, so it can
     * differ from the rows' real flags.
     */
    private var allSelected: Boolean = false

    /**
     * 安装icon
     */
    private fun installIcons() {
        val data = getSelectApps()
        // With nothing selected, a toast is shown and no icon is loaded.
        if (data.size > 0) {
            // ShortcutsManager receives the apps only after every icon has loaded or failed, so
            // a pending app whose icon failed carries none.
            loadIcons(data) {
                ShortcutsManager.setPendingApps(data)
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode("xZ6H27iw0byZ2pOs14eJ3bOX0Kq20LaP1pK/"))
        }
    }

    /**
     * 获取所有选中的应用
     */
    private fun getSelectApps() : MutableList<AppInfoBean> {
        val realSelectData : MutableList<AppInfoBean> = ArrayList()
        adapter.data.forEach {
            if (it.select) {
                // Each selected item is written to JSON and parsed back into a new AppInfoBean, so
                // loadIcons sets icons on these new objects and the adapter's rows stay unchanged.
                realSelectData.add(GsonUtils.fromJson(GsonUtils.toJson(it) , AppInfoBean::class.java))
            }
        }
        return realSelectData
    }

    /**
     * 加载所有应用的图标，全部加载完成后回调
     */
    private fun loadIcons(data : List<AppInfoBean> , callback : ResultCallback<Int>) {
        // Counts images that reached onResourceReady or onLoadFailed, so the callback runs once,
        // with 200, when every icon in data has finished loading. A failed load leaves that
        // item's icon unset.
        var imgCompleteCount = 0
        // Must be above zero, because with an empty list no Glide callback fires and the callback
        // never runs. installIcons only calls this with at least one app.
        var needDealCount = data.size
        data.forEach {
            Glide.with(requireContext()).asDrawable().load(it.url)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) { }
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Glide calls these target methods on the main thread, so only one thread
                        // ever changes the captured counter.
                        imgCompleteCount += 1
                        // Example: three apps, two loads succeed and one fails. Whichever finish
                        // comes third raises the count to 3, and the callback runs once.
                        if (imgCompleteCount >= needDealCount) {
                            callback.call(200)
                        }
                    }
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        imgCompleteCount += 1
                        // Sets the icon on the copy made by getSelectApps, which is the object
                        // ShortcutsManager later receives.
                        it.icon = resource
                        if (imgCompleteCount >= needDealCount) {
                            callback.call(200)
                        }
                    }
                })
        }
    }

    /**
     * 全选操作
     */
    private fun allSelect() {
        // With no rows, the flag and the header image stay as they are.
        if (adapter.data.size <= 0) return
        if (allSelected) {
            allSelected = false
            requireView().findViewById<ImageView>(R.id.tvAllSelectImage).setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        } else {
            allSelected = true
            requireView().findViewById<ImageView>(R.id.tvAllSelectImage).setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        }
        // Rows that cannot be set are always cleared, so select-all never marks an uninstalled
        // app. Example: three rows with two installed; turning select-all on selects those two and
        // leaves the third false.
        adapter.data.forEach {
            if (it.enable2Set) {
                it.select = allSelected
            } else {
                it.select = false
            }
        }
        // Rebinds every row so each marker image matches its new flag.
        adapter.notifyDataSetChanged()
    }

    override fun onVisible() {
        super.onVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun postData() {
        super.postData()
        executeCached {
            // The reorder, which queries the installed apps, runs inside executeCached; the
            // adapter is changed only inside postToMain.
            val changeListState = reorderApps(getData()?.apps)
            postToMain {
                adapter.setList(changeListState)
                // On the first load allSelected starts false, so this call turns it on and
                // preselects every installed app.
                allSelect()
            }
        }
    }

    /**
     * 按照已安装优先-未安装沉底的顺序排序，且标记icon能否被设置
     */
    private fun reorderApps(obj: MutableList<AppInfoBean>?) : MutableList<AppInfoBean> {
        // A stable partition: apps keep their original order within each group. Example: [A not
        // installed, B installed, C installed] becomes [B, C, A], with B and C marked settable.
        val installedApps : MutableList<AppInfoBean> = ArrayList()
        val notInstalledApps : MutableList<AppInfoBean> = ArrayList()

        // 读取本机已安装应用的包名
        val pkgNameIds : MutableList<String> = ArrayList()
        ShortcutsManager.getInstalledApps(requireContext()).forEach {
            pkgNameIds.add(it.packageName)
        }
        // Matches by exact package name. A null list leaves both groups empty, so an empty list is
        // returned.
        obj?.forEach {
            if (pkgNameIds.contains(it.packageName)) {
                it.enable2Set = true
                installedApps.add(it)
            } else {
                it.enable2Set = false
                notInstalledApps.add(it)
            }
        }
        val resourceApps : MutableList<AppInfoBean> = ArrayList()
        resourceApps.addAll(installedApps)
        resourceApps.addAll(notInstalledApps)
        return resourceApps
    }

    /**
     * Call this before postData, which reads the theme's apps through getData.
     */
    fun setData(item: ThemeBean?) {
        this.theme = item
    }

    fun getData(): ThemeBean? {
        return theme
    }
}
