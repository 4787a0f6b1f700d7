/*
 * Shows a popular recommendation screen that holds a single wallpaper in a horizontally snapping
 * list and lets the user set it as wallpaper. initView prepares the list and shows a progress bar.
 * setupAdapter attaches this view to the presenter and the adapter to the list, and loadData asks
 * the presenter for the recommendation. The answer comes through onPopularRecommendLoaded or
 * showError, and both hide the progress bar. onSetWallpaper sets the first item at once when its
 * file exists; otherwise it downloads the file behind an overlay and sets it on success.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.DownloadCallback
import unnamed.PopularRecommendView
import unnamed.StringDecoder

/**
 * @Desc 热门推荐弹窗
 */
class PopularRecommendActivity : BaseActivity(), PopularRecommendView {

    /**
     * These flags live in the companion object, so every instance of this activity shares them and
     * they last as long as the process.
     */
    companion object PopularRecommendStateHolder {
        var autoSetEnabled = false // 默认关闭
        var downloading = false
        var refreshIntervalMillis: Long = 120_000L // 2分钟
    }

    /**
     * This adapter never holds more than one item, because onPopularRecommendLoaded keeps only the
     * first wallpaper, and onSetWallpaper reads index 0 from it.
     */
    private val adapter = PopularRecommendAdapter()
    private var presenter = HomePresenter()
    /**
     * The text is decoded on every call and is shared by both empty-view paths.
     */
    private fun getEmptyText(): String = StringDecoder.decode("y6uy1K+Z35mA14i41KOURg==")

    override fun getLayoutId(): Int = R.layout.activity_popular_recommend
    override fun initView() {
        super.initView()
        // A horizontal manager combined with the PagerSnapHelper below makes each fling settle on
        // exactly one item, as a page would.
        findViewById<RecyclerView>(R.id.popularRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The progress bar stays up until showError or onPopularRecommendLoaded hides it.
        AppStateManager.showProgressBar(activity = this)
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.popularRecyclerView))
        findViewById<ImageView>(R.id.popularRecommendClose).setOnClickListener {
            closeClicked(it)
        }
        findViewById<RecyclerView>(R.id.popularRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logs every scroll state change, with the new state appended to a decoded prefix.
                Tag.printLog(StringDecoder.decode("Ql9jUUpWW1tjRlRZVHNaWVdQUlQS") + newState)
            }
        })
    }

    override fun loadData() {
        presenter.loadPopularRecommend()
    }

    override fun setupAdapter() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("y7+Y2rWp0LSd26KF1JOz34OP"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
        // Writes false under a decoded preference key each time the screen sets up.
        SPUtils.getInstance().put(StringDecoder.decode("REJjWldOZ1hAR1lMQ2JXW1ZaWlVcUQ=="), false)
        // The view must be attached here so that the presenter's callbacks reach
        // onPopularRecommendLoaded or showError.
        presenter.attachView(this)
        findViewById<RecyclerView>(R.id.popularRecyclerView).adapter = adapter
    }

    private fun closeClicked(view: View) {
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y7+Y2rWp0LSd26KF1JOz34OP"),
                    StringDecoder.decode("yLSD26+U"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
        // The close click tracks its analytics event before the activity finishes.
        finish()
    }

    fun onSetWallpaper(v: View) {
        // With an empty list, for example after a load error, no download starts and only a toast
        // is shown.
        if (adapter.data.size > 0) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y7+Y2rWp0LSd26KF1JOz34OP"),
                    StringDecoder.decode("xZ+O1oCD0r2Y1LWs1JOz34OP"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            val popularBean = adapter.data[0]
            // The local path is derived from the bean, so a wallpaper that was downloaded before
            // is found again and not downloaded twice.
            val filePath = WallPaperModuleHelper.getWallpaperFilePath(getApplication(), popularBean)
            val file = File(filePath)
            // The download and progress overlay start only when the file is missing; an existing
            // file is set at once.
            if (!file.exists()) {
                findViewById<RelativeLayout>(R.id.detailProgress).visibility = View.VISIBLE
                downloadWallpaper(popularBean)
            } else {
                WallPaperModuleHelper.applyWallpaper(popularBean, this, 1, false)
            }
        } else {
            Toast.makeText(applicationContext, StringDecoder.decode("y6uy1K+Z0pSx1Y+V1L+d3IKS356M0pCf"), Toast.LENGTH_SHORT).show()
        }
    }

    private fun downloadWallpaper(popularBean: WallPaperBean) {
        DownloadHelper.download(applicationContext, popularBean, object : DownloadCallback<WallPaperBean> {

            override fun onSuccess(bean: WallPaperBean) {
                findViewById<RelativeLayout>(R.id.detailProgress).visibility = View.GONE
                // The path is derived again from the bean the callback returns, and the wallpaper
                // is applied only if that path is a regular file; otherwise the overlay just
                // closes.
                if (File(WallPaperModuleHelper.getWallpaperFilePath(application, bean)).isFile) {
                    WallPaperModuleHelper.applyWallpaper(bean, this@PopularRecommendActivity, 1, false)
                }
            }

            override fun onError() {
                // The failure handling runs through runOnUiThread, because it hides a view and
                // shows a toast.
                runOnUiThread { showFailure(this@PopularRecommendActivity) }
            }

            private fun showFailure(activity: PopularRecommendActivity) {
                activity.findViewById<RelativeLayout>(R.id.detailProgress).visibility = View.GONE
                activity.applicationContext.run {
                    Toast.makeText(
                        this,
                        StringDecoder.decode("yYm72oWE0pSx1Y+V1LeI0a2u2Iy+3YKG15q13Ke52bW4xZ6l"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Progress values are ignored, so the overlay stays unchanged until success or error.
            override fun onProgress(current: Int, total: Int) {

            }
        })
    }

    override fun showError() {
        AppStateManager.hideProgressBar(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
        inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
        // The empty view replaces the list content, so onSetWallpaper then takes its toast branch.
        adapter.setEmptyView(inflate)
    }

    override fun onPopularRecommendLoaded(bean: PopularRecommendBean) {
        AppStateManager.hideProgressBar(this@PopularRecommendActivity)
        // A null list and an empty list both lead to the same empty view that showError uses.
        if (bean.wallpaperList != null && bean.wallpaperList!!.size > 0) {
            // Only the first wallpaper is kept: a list of five yields an adapter with one item.
            adapter.setList(mutableListOf<WallPaperBean>().apply {
                add(bean.wallpaperList!![0])
            })
        } else {
            val inflate = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
            adapter.setEmptyView(inflate)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is told to release its player when the screen is destroyed.
        adapter.releasePlayer()
    }
}
