/*
 * Shows a theme's wallpaper and widget preview images in a vertical list, and downloads them when
 * the save button is clicked. The caller must pass the theme in through setThemeBean before
 * loadItems or a click; both paths read that shared field. A click logs an analytics event and
 * checks that the theme has something to download. It then asks PermissionHelper for permission
 * and runs a ThemeDownloadHelper over tasks built from the theme. When the helper reports back,
 * the fragment logs a second event and shows a toast.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import unnamed.AnalyticsEventTracker
import unnamed.ImageUrlItem
import unnamed.ResultCallback
import unnamed.StringDecoder

class ThemeDownloadWidgetItemFragment : BaseFragment() {

    /**
     * When this is null, loadItems lists nothing and startDownload stops at its empty-theme toast.
     */
    private var themeBean: ThemeBean? = null
    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.widgetDownloadRecyclerView).layoutManager = linearLayoutManager
        // The adapter field is already set here, because property initializers run when the
        // fragment is constructed, before initView.
        requireView().findViewById<RecyclerView>(R.id.widgetDownloadRecyclerView).adapter = adapter


    }

    override fun onStart() {
        super.onStart()
    }
    override fun initListener() {
        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yYm72oWE0IOQ1Ki91IyL3pix"),
                    StringDecoder.decode("yY6t15Wh0r+A1a6V1La+"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = themeBean?.id?.toString() ?: ""
                )
            )
            // The event above is sent on every click, even when startDownload returns early.
            startDownload()
        }

    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_theme_download_widget_item
    private val adapter = ThemeDownloadWidgetAdapter()

    override fun loadItems() {

        // Wallpapers go first, in order, then widget previews. With two wallpapers and three
        // widgets, one of which has an empty previewUrl, the list gets four images.
        val list = ArrayList<ImageUrlItem>()
        themeBean?.wps?.forEach {
            list.add(ImageUrlItem(it.wpUrl))
        }
        themeBean?.widgets?.forEach {
            // return@forEach skips only this widget and moves on to the next.
            val url = it.previewUrl.ifEmpty { return@forEach }
            list.add(ImageUrlItem(url))
        }
        adapter.setList(list)
    }

    fun getThemeBean(): ThemeBean? =themeBean
    fun setThemeBean(bean: ThemeBean ?) {
        this.themeBean = bean
    }



    private fun startDownload() {

        // These counts include widgets with an empty preview URL, so they can exceed the number of
        // listed images.
        val wpCount = themeBean?.wps?.size ?: 0
        val widgetCount = themeBean?.widgets?.size ?: 0

        // Sizes are never negative, so this is true only when both counts are zero.
        if (wpCount + widgetCount <= 0) {
            ToastUtils.showShort(StringDecoder.decode("xZ6H1Ju50aiV1LeF1qq234Sm0Iuu07We1aKe35qU1YqN"))
            return
        }

        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                // The theme is read again because the callback runs later: the theme may have been
                // cleared or the fragment detached since the click.
                val bean = getThemeBean() ?: return
                val context = context ?: return
                ThemeDownloadHelper(ThemeDownloadHelper.buildTasks(context, bean), object :
                    ResultCallback<Any?> {
                    override fun call(result: Any?) {
                        // This cast succeeds only if the helper passes a non-null Number.
                        val resultCode = (result as Number).toInt()
                        onDownloadResult(resultCode)
                    }

                    // Every result, whatever its code, logs the same event and shows the same
                    // toast.
                    fun onDownloadResult(resultCode: Int) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WVlVX10="),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                                StringDecoder.decode("yYm72oWE0IOQ1Ki91IyL3pix"),
                                StringDecoder.decode("yY6t15Wh0b+g17+y"),
                                StringDecoder.decode("xbaa17KR35CW17q8"),
                                screen = themeBean?.id?.toString() ?: ""
                            )
                        )
                        ToastUtils.showShort(StringDecoder.decode("yYm72oWE0pm81L29"))
                    }
                }).start()
            }

            override fun onDenied() {
            }
        })
    }

}
