package com.dalritro.pipi.wallpaper.detail.presenter

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.IntentExtras
import unnamed.WallPaperDataProvider

/**
 * Opens the wallpaper detail page on a list of wallpapers, and keeps the category that the list
 * came from for the page's reports.
 */
object DetailPresenter {
    /** The detail page, named as the manifest declares it. */
    private const val DETAIL_ACTIVITY = "com.dalritro.pipi.wallpaper.detail.activity.DetailActivity"
    const val EXTRA_TYPE = "detail_wallpaper_type"
    const val EXTRA_PAGE_IDS = "detail_page_ids"

    /** What the detail page is opened to do besides showing the wallpapers; [id] is what the page's ids hold. */
    enum class TargetScene(val id: Int) {
        SET_TEXT_LOCK(1),
        SET_CHARGE_ANIM(2)
    }

    /** The category of the list that the detail page was last opened from. */
    var categoryBean: CategoryBean? = null

    /** The wallpapers that the detail page opening now takes. */
    var provider: WallPaperDataProvider? = null
        private set

    fun getCategory(): CategoryBean? = categoryBean

    /**
     * Opens the detail page on [provider]'s wallpapers at its position. [type] is 0 for video
     * wallpapers and 1 for pictures; without it the opened wallpaper tells (a video URL makes it 0).
     */
    fun launchDetail(
        context: Context,
        provider: WallPaperDataProvider,
        type: Int? = null,
        pageTag: PageTag = PageTag.UNKNOWN,
        category: CategoryBean? = null,
        targetScene: TargetScene? = null
    ) {
        if (provider.dataList.isEmpty()) return
        val position = provider.position.coerceIn(0, provider.dataList.size - 1)
        this.provider = WallPaperDataProvider(ArrayList(provider.dataList), position)
        categoryBean = category
        val wallpaperType = type ?: if (provider.dataList[position].videoUrl.isNullOrEmpty()) 1 else 0
        val intent = Intent().setClassName(context, DETAIL_ACTIVITY)
            .putExtra(EXTRA_TYPE, wallpaperType)
            .putExtra(EXTRA_PAGE_IDS, targetScene?.let { intArrayOf(it.id) } ?: IntArray(0))
        IntentExtras.putPageTag(intent, pageTag)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
