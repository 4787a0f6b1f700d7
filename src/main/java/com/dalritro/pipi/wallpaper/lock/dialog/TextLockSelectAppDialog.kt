/*
 * Shows a bottom popup with a four-column grid of installed apps, lets the user toggle each one,
 * and returns the ticked set on confirm. onCreate wires the grid and adapter. loadAppList shows a
 * progress layout while fetchAppData reads the apps on a background executor, pre-marks those
 * TextLockManager already holds, and posts the list back to the main thread. Each AppInfoBean's
 * select flag holds the selection: item clicks flip it, and confirm collects it.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.executeCached
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import unnamed.AdapterBinder
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder

/**
 * TextLockSelectAppDialog：文字锁应用选择弹窗
 *
 * 用于选择要加锁的应用程序
 *
 * @param listener 应用选择确认回调，参数为选中的应用列表
 */
class TextLockSelectAppDialog(context: Context,tag: PageTag, listener: (apps: ArrayList<AppInfoBean>) -> Unit) : BaseBottomPopupView(context) {
    var mContext: Context = context

    val listener:(apps: ArrayList<AppInfoBean>) -> Unit = listener

    /**
     * Picks the source of pre-selected packages in markSelectedApps: LOCK_SETTING_PARAMETER uses
     * the package list, and any other tag uses the saved app info list.
     */
    val pageTag = tag

    override fun getImplLayoutId(): Int = R.layout.dialog_text_lock_select_app

    override fun onCreate() {
        // The adapter is attached and configured before loadAppList fills it with data.
        setupRecyclerView()
        setupLoadMoreAdapter()
        setupClickListeners()
        loadAppList()
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.appListRecyclerView)
            .setLayoutManager(GridLayoutManager(mContext.applicationContext, 4))
        findViewById<RecyclerView>(R.id.appListRecyclerView).adapter = adapter
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClick() }
        findViewById<TextView>(R.id.confirm).setOnClickListener { onConfirmClick() }
        // Flips the bean's own flag and rebinds only that row, so the checkbox is redrawn from
        // convert.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position]
            data.select = !data.select
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * 加载应用列表
     */
    private fun loadAppList() {
        findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.VISIBLE
        // The callback arrives through postToMain, so changing views here happens on the main
        // thread.
        fetchAppData { appList ->
            findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE
            adapter.setList(appList)
        }
    }

    /**
     * 应用列表适配器
     */
    private val adapter = SelectAppAdapter()

    /**
     * 设置加载更多适配器
     */
    private fun setupLoadMoreAdapter() {
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreView = (AdapterBinder(mContext.applicationContext, getNoLoadMoreHint()))
        // Sets how many items from the end of the list trigger loading more.
        adapter.loadMoreModule.preLoadNumber = 20
    }

    /**
     * 获取无更多数据提示文字
     */
    private fun getNoLoadMoreHint(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    /**
     * 关闭按钮点击处理
     */
    private fun onCloseClick() {
        dismiss()
    }

    /**
     * 确认按钮点击处理
     */
    private fun onConfirmClick() {
        // Keeps adapter order, and still passes an empty list to the listener when nothing is
        // ticked.
        val selectedApps = ArrayList<AppInfoBean>()
        for (item in adapter.data) {
            if (item.select)
                selectedApps.add(item)
        }
        listener.invoke(selectedApps)
        dismiss()
    }

    /**
     * 获取应用列表数据
     *
     * @param callBack 回调函数
     */
    fun fetchAppData(callBack: (appList: List<AppInfoBean>) -> Unit) {
        // Queries the installed apps and marks them off the main thread, so the list reaches the
        // callback already marked.
        executeCached {
            val appList = ShortcutsManager.getInstalledApps(mContext.applicationContext)
            markSelectedApps(appList)
            postToMain { callBack.invoke(appList) }
        }
    }

    /**
     * 标记已选中的应用
     *
     * @param appList 应用列表
     */
    private fun markSelectedApps(appList: List<AppInfoBean>) {
        //已经选择中的应用
        val selectedPackages = ArrayList<String?>()

        if (pageTag == PageTag.LOCK_SETTING_PARAMETER) {
            val iterator = TextLockManager.getAppPackageList().iterator()
            while (iterator.hasNext()) {
                selectedPackages.add(iterator.next())
            }
        } else {
            val logList = TextLockManager.getAppInfoList()
            // A null list leaves nothing pre-selected.
            logList?.let {
                for (textLockInfoBean in logList){
                    selectedPackages.add(textLockInfoBean.packageName)
                }
            }
        }

        // Skips the scan when nothing is pre-selected. Otherwise each app does a linear contains,
        // so 30 apps and 5 saved packages cost up to 150 comparisons.
        if (selectedPackages.size <= 0) return

        for (appItem in appList) {
            if(selectedPackages.contains(appItem.packageName)) appItem.select=true
        }
    }


    /**
     * 应用选择适配器
     */
    inner class SelectAppAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.dialog_text_lock_select_app_item), LoadMoreModule {
        /**
         * Sets icon, label and checkbox from the bean on every bind, so a recycled row never keeps
         * another app's checked state.
         */
        override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
            holder.itemView.findViewById<ImageView>(R.id.appIconImage).setImageDrawable(item.icon)
            holder.itemView.findViewById<TextView>(R.id.appName).setText(item.label)
            holder.itemView.findViewById<CheckBox>(R.id.selectedCheckBox).setChecked(item.select)
        }
    }
}
