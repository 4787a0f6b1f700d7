/*
 * Shows a bottom popup where the user picks one app from the device's installed apps, merged with
 * an optional caller-supplied list and sorted by a pinyin initial. onCreate builds the list on a
 * background thread. It then fills allApps on the UI thread, sorts it, marks where each initial
 * group starts and hands it to the adapter. Typing in the search box filters allApps by name into
 * filteredList, and the index bar scrolls to the first row with the chosen initial. Tapping a row
 * reports it to listener and dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickAppChooseAdapter
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.github.stuxuhai.jpinyin.PinyinHelper
import unnamed.StringDecoder
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

class AppSelect4QuickStartDialog(mContext: Activity) : BaseBottomPopupView(mContext) {
    /**
     * Optional callback; when it is null, tapping a row only dismisses the popup.
     */
    var listener: OnAppSelectListener? = null
    private val adapter: CustomizeQuickAppChooseAdapter = CustomizeQuickAppChooseAdapter()
    /**
     * Reused buffer that is cleared on each non-empty search and handed to the adapter, so the
     * adapter shows this same list object.
     */
    private val filteredList: ArrayList<CustomizeQuickBean> = ArrayList()
    /**
     * Master list that the search filter reads from; it is filled only inside the runOnUiThread
     * block in onCreate.
     */
    private val allApps: ArrayList<CustomizeQuickBean> = ArrayList()
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customize_quick_choose_app
    }

    override fun onCreate() {
        super.onCreate()
        //获取所有App信息，排序后刷新列表
        Thread {
            // The app list is built off the main thread; it is added, sorted and shown on the UI
            // thread, where the search filter also reads allApps.
            val apps = appList
            // Adding, sorting and showing all happen on the UI thread, the same thread the filter
            // runs on, so allApps is never read while it is being changed.
            activity.runOnUiThread {
                allApps.addAll(apps)
                sortApps()
                showAllApps()
            }
        }.start()
        //初始化控件
        initWidget()
        //初始化RecyclerView
        initRecyclerView()
    }

    private fun initWidget() {
        //点击关闭按钮
        findViewById<ImageView>(R.id.chooseAppClose)
            .setOnClickListener { view: View? ->
                dismiss()
            }

        findViewById<EditText>(R.id.chooseAppEditText)
            .setOnClickListener { v: View? -> }

        //输入监听
        findViewById<EditText>(R.id.chooseAppEditText).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The text arguments are ignored; postFilter reads the current EditText
                    // content itself.
                    postFilter()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        //点击列表项：把选中的应用传出去，然后关闭弹窗
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

            val appBean: CustomizeQuickBean =
                adapter.data[position] as CustomizeQuickBean
            // The position is an index into adapter.data, so during a search it counts rows of the
            // filtered list, not of allApps.
            if (listener != null) {
                listener!!.onItemSelected(position, appBean)
            }
            dismiss()
        }


        //索引栏联动：滚动到第一个拼音匹配的应用
        findViewById<FastIndexView>(R.id.chooseAppFastIndexView).setListener { letter ->
            adapter.data.forEachIndexed { index, bean ->
                if (bean.pingYin.equals(letter)) {
                    // Because both allApps and filteredList keep the pinyin sort order, the first
                    // row whose initial equals the letter is the start of that group.
                    val scroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            // SNAP_TO_START scrolls so that the target row ends up at the top of
                            // the list instead of just becoming visible.
                            return SNAP_TO_START
                        }
                    }
                    scroller.targetPosition = index
                    findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager
                        ?.startSmoothScroll(scroller)
                    // Leaves the lambda after the first match, so only one smooth scroll is
                    // started per tap.
                    return@setListener
                }
            }
        }
    }


    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        //绑定适配器
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).adapter = adapter
    }


    /**
     * 获取系统中的应用，并加入当前的快捷应用
     *
     * @return App信息列表
     */
    private val appList: ArrayList<CustomizeQuickBean>
        get() {
            // 获取系统中所有的应用
            val map: HashMap<String, CustomizeQuickBean> = getSystemAppMap()
            // 是否有现有APP
            if (curAppList != null) {
                // These beans go into the same map keyed by package name, so an entry here
                // replaces an installed app with the same package, and its icon comes from resId.
                for (i in curAppList!!.indices) {
                    val appListBean = curAppList!![i]
                    val bean = CustomizeQuickBean()
                    bean.appIcon = ContextCompat.getDrawable(context, appListBean.resId)
                    bean.appName = appListBean.appName
                    bean.appPackName = appListBean.appPackName

                    //设置拼音首字母
                    bean.pingYin = getPinyinInitial(appListBean.appName)

                    // 不为空才能添加
                    if (!TextUtils.isEmpty(bean.appPackName)) {
                        map[bean.appPackName!!] = bean
                    }
                }
            }
            // HashMap values come in no fixed order; sortApps reorders them afterwards.
            return ArrayList(map.values)
        }

    //按拼音排序，并标记每组拼音的第一个应用
    private fun sortApps() {
        // Collections.sort is stable, so apps that share an initial keep the map's order relative
        // to each other.
        Collections.sort(allApps) { o1, o2 -> compareValues(o1.pingYin, o2.pingYin) }
        // With exactly two apps this branch is skipped and neither gets firstPingYin, since only
        // the size == 1 case below handles the small lists; an empty list marks nothing.
        if (allApps.size > 2) {
            // Example with initials A, A, B: at i=0 the first app is marked; at i=1 A differs from
            // B, so the third app is marked; the second stays unmarked.
            for (i in 0 until allApps.size - 1) {
                if (i == 0) {
                    allApps[i].firstPingYin = true
                }
                if (allApps[i].pingYin != allApps[i + 1].pingYin) {
                    allApps[i + 1].firstPingYin = true
                }
            }
        } else if (allApps.size == 1) {
            allApps[0].firstPingYin = true
        }
    }

    private fun showAllApps() {
        activity.runOnUiThread {
            // The adapter is given allApps itself rather than a copy.
            adapter.setList(allApps)
            adapter.notifyDataSetChanged()
        }
    }

    private fun postFilter() {
        activity.runOnUiThread {
            val keyword = findViewById<EditText>(R.id.chooseAppEditText).text
            // While the background load has not finished, allApps is empty and typing changes
            // nothing.
            if (allApps.size > 0) {
                if (TextUtils.isEmpty(keyword)) {
                    showAllApps()
                } else {
                    filteredList.clear()
                    for (bean in allApps) {
                        // The match is a case-sensitive substring test on appName only: "Cam"
                        // matches "Camera" but not "camera". Apps with a null name never match.
                        if (bean.appName?.contains(keyword) == true) {
                            filteredList.add(bean)
                        }
                    }
                    adapter.setList(filteredList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * 获取系统中所有的应用
     *
     * @return 包名到应用信息的映射
     */
    private fun getSystemAppMap(): HashMap<String, CustomizeQuickBean> {
        val map: HashMap<String, CustomizeQuickBean> = HashMap()
        // If two installed apps share a package name, the later one overwrites the earlier in the
        // map. Apps with an empty package name are left out.
        for (appInfo in ShortcutsManager.getInstalledApps(activity)) {
            val bean = CustomizeQuickBean()
            bean.appIcon = appInfo.icon
            bean.appName = appInfo.label
            bean.appPackName = appInfo.packageName
            // Only installed apps get themeAppName; beans built from curAppList leave it unset.
            bean.themeAppName = appInfo.label

            //设置拼音首字母
            bean.pingYin = getPinyinInitial(appInfo.label)
            if (!TextUtils.isEmpty(bean.appPackName)) {
                map[bean.appPackName!!] = bean
            }
        }
        return map
    }

    private fun getPinyinInitial(name: String): String {
        // Only the first character of the name is converted, so the result is a single initial; an
        // empty name gives an empty initial.
        var pingYin: String = PinyinHelper.convertToPinyinString(name.take(1), "",
            PinyinFormat.WITHOUT_TONE)
        // For example, for the name "微信" the first character converts to "wei", which becomes "W".
        pingYin = pingYin.take(1).uppercase(Locale.getDefault())
        // An initial that matches the pattern is replaced by a fixed value.
        if (matchesPattern(pingYin)) {
            pingYin = StringDecoder.decode("Dg==")
        }
        return pingYin
    }

    private fun matchesPattern(fieldName: String): Boolean {
        // The pattern is compiled again on every call, and matches() requires the whole initial to
        // fit it.
        val pattern = Pattern
            .compile(StringDecoder.decode("dgEdC2UT"))
        return pattern.matcher(fieldName).matches()
    }

    /**
     * Must be set before onCreate runs, because appList reads it on the background thread.
     */
    var curAppList: ArrayList<QuickStartAppBean>? = null

    /**
     * Used both to post work to the UI thread and to look up installed apps.
     */
    var activity: Activity = mContext

    /**
     * Receives the tapped app together with its row index in the list as currently shown.
     */
    interface OnAppSelectListener {
        /**
         * 点击选中
         *
         * @param position 位置
         * @param bean     App信息
         */
        fun onItemSelected(position: Int, bean: CustomizeQuickBean)
    }


}
