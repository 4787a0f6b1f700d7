/*
 * A bottom popup that lets the user pick one installed app for a given layout slot. A background
 * thread turns the installed apps into beans, each with a selected flag and an index letter, then
 * hands them to the UI thread. There they are appended to appList, sorted by letter, marked at the
 * start of each letter group and shown through the adapter. Typing in the search box narrows the
 * shown list to matching names, the fast index view scrolls to a letter, and tapping an unselected
 * app closes the popup and reports it to the listener.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView
import unnamed.AnalyticsEventTracker
import unnamed.PinyinConverter
import unnamed.StringDecoder
import unnamed.StringUtils2
import java.util.regex.Pattern

/**
 * layoutPosition is passed back to the listener unchanged, and beenSelectedApp holds package names
 * that are flagged as already chosen and cannot be picked again.
 */
class CustomizeQuickAppChooseDlalog(
    val activity: Activity,
    val layoutPosition: Int,
    val beenSelectedApp: ArrayList<String>,
    val listener: OnAppSelectListener
) : BaseBottomPopupView(activity) {

    private val adapter = CustomizeQuickAppChooseAdapter()
    /**
     * Reused for every non-empty query and cleared at the start of each one, so the adapter may be
     * showing this list while it is rebuilt.
     */
    private val filteredApps = ArrayList<CustomizeQuickBean>()
    /**
     * The full sorted list, written only inside runOnUiThread blocks so that reads on the UI
     * thread do not race the loader.
     */
    private val appList = ArrayList<CustomizeQuickBean>()

    /**
     * Beans are built off the main thread, but appList is touched only in the posted block;
     * calling this twice would append duplicates, because addAll never clears the list first.
     */
    private fun loadAppsInBackground() {
        // 异步加载应用列表以避免阻塞主线程
        Thread {
            val installedApps = ShortcutsManager.getInstalledApps(activity)
            val loadedApps = ArrayList<CustomizeQuickBean>()
            for (appInfo in installedApps) {
                var bean = CustomizeQuickBean()
                bean.appIcon = appInfo.icon
                bean.appName = appInfo.label
                bean.appPackName = appInfo.packageName
                bean.themeAppName = appInfo.label
                // A linear scan of the selected package names for each app.
                if (beenSelectedApp.contains(appInfo.packageName)){
                    bean.beenSelected = true
                }
                // This takes the first character of the label; an empty label gives an empty string.
                val firstChar = appInfo.label.toString().take(1)
                var pinyinTemp = PinyinConverter.toPinyin(firstChar, "", PinyinFormat.WITHOUT_TONE)
                // Keeps only the first character of the converter's output, upper-cased; an empty
                // label gives an empty letter.
                var firstLetter = pinyinTemp.take(1).toUpperCase()
                val isAlphabetic = isAlphabetic(firstLetter)
                // When the pattern matches, the letter is replaced by one fixed decoded value, so
                // all such apps share a single group key.
                if (isAlphabetic){
                    firstLetter = StringDecoder.decode("Dg==")
                }
                bean.pingYin = firstLetter
                loadedApps.add(bean)
            }
            // Post the update to the main thread
            activity.runOnUiThread {
                // markFirstPingYin must run after addAll, because it sorts and flags the whole
                // list, and the adapter is updated only after that.
                appList.addAll(loadedApps)
                markFirstPingYin()
                postAdapterUpdate()
            }

        }.start()
    }



    /**
     * Loading starts before the adapter is attached; that is fine, because the results are posted
     * to the UI thread later.
     */
    override fun onCreate() {
        super.onCreate()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVlVX10="),AnalyticsEventTracker.buildJson(
            event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
            category = StringDecoder.decode("xbaa15aj0465166T15C10bm+0bub0Jel16aQ"),
            action = StringDecoder.decode("y6qt172w"))
        )
        //加载手机列表
        loadAppsInBackground()
        //设置监听事件
        setupListeners()

        //初始化适配器
        initRecyclerView()
    }


    private fun setupListeners() {
        findViewById<ImageView>(R.id.chooseAppClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVlVX10="),AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                category = StringDecoder.decode("xbaa15aj0465166T15C10bm+0bub0Jel16aQ"),
                action = StringDecoder.decode("yrOJ17+C"),
                label = StringDecoder.decode("yLSD26+U"))
            )
            dismiss()
        }

        findViewById<EditText>(R.id.chooseAppEditText).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVlVX10="),AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                category = StringDecoder.decode("xbaa15aj0465166T15C10bm+0bub0Jel16aQ"),
                action = StringDecoder.decode("yrOJ17+C"),
                label = StringDecoder.decode("y6Gs1Yyb"))
            )
        }

        findViewById<EditText>(R.id.chooseAppEditText).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke reruns the filter over the whole appList.
                filterAppsAsync()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // adapter.data is whichever list is shown at the moment, so during a search the position
        // indexes the filtered list.
        adapter.setOnItemClickListener { adapter, _, position ->

            val customizeQuickBean = adapter.data[position] as CustomizeQuickBean
            // Apps already chosen elsewhere only show a toast and never reach the listener.
            if (customizeQuickBean.beenSelected){
                ToastUtils.showShort(StringDecoder.decode("xZ6V14Kt0KOY14Kf1ou90Juc0YeJ0KeRHNqXjt63udS+hNS1hN2XtNKKptK5mQ=="))
            }else{
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVlVX10="),AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    category = StringDecoder.decode("xbaa15aj0465166T15C10bm+0bub0Jel16aQ"),
                    action = StringDecoder.decode("yrOJ17+C"),
                    label = StringDecoder.decode("xLG51LOQ0o2k1aGF"),
                    screen = customizeQuickBean.appName.toString()))
                // The popup is dismissed before the listener is called, so the callback runs after
                // dismiss has been requested.
                dismiss()
                listener.onAppSelected(layoutPosition,customizeQuickBean)
            }
        }


        findViewById<FastIndexView>(R.id.chooseAppFastIndexView).setListener {
            // Searches adapter.data, so during a search only the filtered items can be reached; a
            // result of -1 leaves the scroll where it is.
            val position = adapter.data.indexOfFirst { bean -> StringUtils2.contains(bean.pingYin,it)}
            if (position != -1) {
                val smoothScroller: RecyclerView.SmoothScroller = object :
                    LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        // SNAP_TO_START puts the target item at the top of the list rather than
                        // just scrolling it into view.
                        return  SNAP_TO_START
                    }
                }
                smoothScroller.targetPosition = position
                // The !! relies on initRecyclerView having already set a layout manager, which
                // onCreate does before any index tap can happen.
                findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager!!.startSmoothScroll(smoothScroller)
            }

        }
    }

    /**
     * Posts through runOnUiThread so the method can be called from either thread, and it always
     * shows the full appList.
     */
    private fun postAdapterUpdate() {
        activity.runOnUiThread {
            adapter.setNewData(appList)
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Sorts by letter, with compareValues putting null letters first, then sets firstPingYin on
     * the first bean of each run. For example, the letters A, A, B give flags true, false, true.
     * Flags are only ever set to true, never cleared.
     */
    private fun markFirstPingYin() {
        appList.sortWith(object : Comparator<CustomizeQuickBean> {
            override fun compare(o1: CustomizeQuickBean, o2: CustomizeQuickBean): Int {
                return compareValues(o1.pingYin, o2.pingYin)
            }
        })
        // 是否是首个拼音
        if (appList.size >= 2) {
            // Compares each pair (i, i+1), so the last element is flagged only when its letter
            // differs from the one before it.
            for (i in 0 until appList.size - 1) {

                val next = i + 1

                // 第一个元素总是标记为首个
                if (i == 0) {
                    appList[i].firstPingYin = true
                }

                // 如果本身不相同,那就是下一个是首个元素
                if (appList[i].pingYin != appList[next].pingYin) {
                    appList[next].firstPingYin = true
                }
            }
        } else if (appList.size == 1) {
            // 只有一条
            appList[0].firstPingYin = true
        }
    }

    // 在主线程中按输入内容筛选列表
    private fun filterAppsAsync() {
        // onTextChanged already runs on the UI thread, so this only defers the filter to a later
        // message.
        activity.runOnUiThread {
            filterApps()
        }
    }

    private fun filterApps() {
        val query = findViewById<EditText>(R.id.chooseAppEditText).text
        var apps = appList
        // Before loading finishes, appList is empty and the typed text is ignored; once loading
        // completes, the full list is shown whatever the query is.
        if (apps.size <= 0){
            return
        }
        // Clearing the query restores the full sorted list.
        if (TextUtils.isEmpty(query)) {
            postAdapterUpdate()
        } else {
            filteredApps.clear()
            for (app in apps) {
                //筛选条件
                val appName = app.appName!!
                // A case-sensitive substring match, so the query "Ma" matches "Maps" but "ma" does
                // not.
                if (appName.contains(query)) {
                    filteredApps.add(app)
                }
            }
            // The same event is sent with a different label depending on whether any app matched.
            if (filteredApps.size > 0){
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WVlVX10="),
                    AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                        category = StringDecoder.decode("xbaa15aj0465166T15C10bm+0bub0Jel16aQ"),
                        action = StringDecoder.decode("xbaa17KR35CW17q8"),
                        label = StringDecoder.decode("y6Gs1Yyb0au51Y6+166u"),
                        screen = query.toString()
                    )
                )
            }else{
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WVlVX10="),
                    AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                        category = StringDecoder.decode("xbaa15aj0465166T15C10bm+0bub0Jel16aQ"),
                        action = StringDecoder.decode("xbaa17KR35CW17q8"),
                        label = StringDecoder.decode("y6Gs1Yyb0aCQ1Y6+166u"),
                        screen = query.toString()
                    )
                )
            }
            // filteredApps keeps appList's letter order because appList is walked in sequence,
            // although group-start flags may then fall on hidden items.
            adapter.setNewData(filteredApps)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets up a vertical, non-reversed list, and the fast-index scroll depends on this layout
     * manager.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.chooseAppRecyclerView).adapter = adapter

    }


    private fun isAlphabetic(s: String): Boolean {
        // The pattern is compiled again on every call, and matches() requires the whole string to
        // fit it.
        val pattern = Pattern.compile(StringDecoder.decode("dgEdC2UT"))
        return pattern.matcher(s).matches()
    }

    /**
     * Supplies the layout that BaseBottomPopupView inflates for this popup.
     */
    override fun getImplLayoutId() = R.layout.dialog_customize_quick_choose_app

    /**
     * Receives the slot position given to the constructor along with the chosen app's bean.
     */
    interface OnAppSelectListener {
        fun onAppSelected(position: Int, customizeQuickBean: CustomizeQuickBean)
    }


}
