/*
 * Shows a theme's apps in a four-column grid, lets the user tick apps one by one or all at once,
 * and downloads the ticked ones on save. The caller assigns theme, populateAdapter copies its apps
 * into the adapter, and each AppInfoBean's select flag holds the choice. On save, getSelectedApps
 * gathers the ticked items, then startDownload asks PermissionHelper for permission and hands
 * tasks built from those items to ThemeDownloadHelper. theme must be set before populateAdapter
 * runs, or the grid stays empty.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import kotlinx.android.synthetic.main.fragment_theme_download_icon_item.*
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class ThemeDownloadIconItemFragment : BaseFragment() {

    /**
     * Only toggleSelectAll changes this; ticking single items in the grid does not update it or
     * the select-all icon.
     */
    private var allSelected: Boolean = false

    /**
     * Assigned by the caller; while null, the grid stays empty and a granted permission starts no
     * download.
     */
    var theme: ThemeBean? = null

    val adapter by lazy {
        DownLoadIconListAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_download_icon_item
    }

    override fun bindListeners() {
        super.bindListeners()
        // Logs an analytics event tagged with the theme id, or an empty string when there is no
        // theme, before any selection check.
        tvSave.setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yYm72oWE0IOQ1Ki91IyL3pix"),
                    StringDecoder.decode("yY6t15Wh0r+A1a6V1La+"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = theme?.id?.toString() ?: ""
                )
            )
            startDownload()
        }
        gpAllSelect.setGroupClickListener {
            toggleSelectAll()
        }
    }

    override fun initRecycler() {
        super.initRecycler()
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter
    }

    override fun populateAdapter() {
        super.populateAdapter()
        // If theme or its apps are null, the adapter keeps whatever list it already had.
        theme?.apps?.let {
            adapter.setList(it)
        }
    }

    private fun startDownload() {
        val selectedApps = getSelectedApps()
        // With nothing ticked, a toast is shown and permission is never requested.
        if (selectedApps.size > 0) {
            PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    // Copied into a local so the null check still holds inside the callback.
                    val currentTheme = theme
                    if (currentTheme != null) {
                        // The fragment may be detached by the time permission is granted; it then
                        // has no context and nothing is downloaded.
                        val context = context ?: return
                        val tasks = ThemeDownloadHelper.buildTasks(context, selectedApps, currentTheme)
                        // The trailing lambda, which logs a second event and shows a toast, is
                        // handed to ThemeDownloadHelper, which decides when to call it.
                        ThemeDownloadHelper(tasks) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode("WVlVX10="),
                                AnalyticsEventTracker.buildJson(
                                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                                    StringDecoder.decode("yYm72oWE0IOQ1Ki91IyL3pix"),
                                    StringDecoder.decode("yY6t15Wh0b+g17+y"),
                                    StringDecoder.decode("xbaa17KR35CW17q8"),
                                    screen = theme?.id?.toString() ?: ""
                                )
                            )
                            ToastUtils.showShort(StringDecoder.decode("yYm72oWE0pm81L29"))
                        }.start()
                    }
                }

                // A denial is ignored: no message, and the selection stays as it was.
                override fun onDenied() {
                }
            })
        } else {
            ToastUtils.showShort(StringDecoder.decode("xZ6H27iw0byZ2pOs1Yi50ISK0Kq20LaP1pK/"))
        }
    }

    /**
     * Returns a new list holding the adapter's own item objects; with 8 apps of which 3 are
     * ticked, it holds those 3.
     */
    private fun getSelectedApps(): ArrayList<AppInfoBean> {
        val list = arrayListOf<AppInfoBean>()
        for (appInfo in adapter.data) {
            if (appInfo.select) {
                list.add(appInfo)
            }
        }
        return list
    }

    private fun toggleSelectAll() {
        // With an empty grid, the toggle state and icon stay unchanged.
        if (adapter.data.size <= 0) return
        allSelected = !allSelected
        if (allSelected) {
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        } else {
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        }
        // Overwrites every item's flag, so select-all after manual ticks leaves all items equal;
        // notifyDataSetChanged then redraws every cell.
        for (appInfo in adapter.data) {
            appInfo.select = allSelected
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
