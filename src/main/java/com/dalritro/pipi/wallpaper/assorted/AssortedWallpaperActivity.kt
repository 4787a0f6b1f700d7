/*
 * Shows a horizontally paged set of three preset wallpaper previews with a matching index strip,
 * and lets the user close the screen, open a tutorial dialog or apply the wallpaper on show.
 * launch() stores the incoming bean in a companion field before starting the activity, so the
 * manager built while the activity is constructed receives it. loadData fills both adapters with
 * the same list, so one position means the same entry in each. When a paging swipe settles, the
 * fully visible position drives the type label, an analytics report, the index highlight and video
 * playback. EventBus messages pause the manager's loader, and onDestroy releases the video adapter
 * and undoes both registrations.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.assorted.adapter.VideoPreviewAdapter
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.ExecInfo
import unnamed.MessageEvent
import unnamed.StringDecoder

class AssortedWallpaperActivity : BaseActivity() {

    companion object {
        // Set by launch() and handed to the wallpaper manager when the activity is created.
        private var currentBean: WallPaperBean? = null

        /**
         * Nothing starts when execInfo is null, because the nullable cast then leaves currentBean
         * null.
         */
        fun launch(context: Context, execInfo: ExecInfo?) {
            currentBean = execInfo as WallPaperBean?

            if (currentBean != null) {
                context.startActivity(Intent(context, AssortedWallpaperActivity::class.java))
            }
        }

        /**
         * Compares the exec id text with the configured assorted video id; when the config or that
         * id is missing it falls back to 0, so only an execId of "0" then matches. For example,
         * with an id of 7 only execId "7" returns true.
         */
        fun isAssortedAd(execInfo: ExecInfo?): Boolean {
            val assortedAdId = AdManager.getAdConfig()?.assortedVideoId ?: 0
            Tag.printLog(StringDecoder.decode("yJ6J1Jet0oqj17ygWFQfFRQaGg4=") + execInfo?.execId)
            return execInfo?.execId == assortedAdId.toString()
        }

        /**
         * These extensions sit in the companion but take the activity as receiver, so they can
         * reach its private logEvent and wallpaperManage.
         */
        private fun AssortedWallpaperActivity.onCloseClick(view: View) {
            logEvent(StringDecoder.decode("yLSD26+U"))
            this.finish()
        }

        private fun AssortedWallpaperActivity.onSetupClick(view: View) {
            val findViewById = findViewById<TextView>(R.id.setup)
            // Returns before logging or applying anything when the setup view carries no
            // AssortedWallpaperBean tag; the logged label is the button's current text.
            val bean = findViewById?.tag as AssortedWallpaperBean? ?: return
            this.logEvent(this.findViewById<TextView>(R.id.setup).text.toString())

            wallpaperManage.applyWallpaper(bean)
        }

        private fun AssortedWallpaperActivity.onTutorialClick(view: View) {
            this.logEvent(StringDecoder.decode("y6S41Kal35mC2pKO"))
            DialogManager.show(this)
        }
    }

    private val indexAdapter = IndexAdapter()
    private val videoAdapter = VideoPreviewAdapter(this@AssortedWallpaperActivity)
    /**
     * Reads currentBean once, at construction, so launch() must set it before startActivity, as it
     * does.
     */
    private val wallpaperManage = AssortedWallpaperManage(this@AssortedWallpaperActivity, currentBean)

    /**
     * Any MessageEvent pauses the loader whatever it holds, and it is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        wallpaperManage.pauseLoader()
    }

    override fun onInitialize() {
        ShortcutsManager.register(this)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_assorted_wallpaper
    }

    override fun initRecyclerView() {
        // Snapping makes each swipe settle on exactly one page, so a fully visible item exists
        // once scrolling stops.
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.videoRecyclerView))
        findViewById<RecyclerView>(R.id.videoRecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.videoRecyclerView).adapter = videoAdapter

        videoAdapter.recyclerView.itemAnimator?.changeDuration = 3

        findViewById<RecyclerView>(R.id.rcvIndex).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvIndex).adapter = indexAdapter
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onCloseClick(it)
        }

        findViewById<ImageView>(R.id.tutorial).setOnClickListener {
            onTutorialClick(it)
        }

        findViewById<TextView>(R.id.setup).setOnClickListener {
            onSetupClick(it)
        }

        findViewById<RecyclerView>(R.id.videoRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only when the swipe has settled, not on every intermediate scroll state.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                val layoutManager = findViewById<RecyclerView>(R.id.videoRecyclerView).layoutManager

                val firstCompletelyVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // No item is fully visible, for example while the list is empty, so there is
                // nothing to update.
                if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return
                }

                // The same index is valid for videoAdapter and indexAdapter because loadData gave
                // both the same list.
                wallpaperManage.showTypeLabel(findViewById<TextView>(R.id.setup),
                        findViewById<Group>(R.id.swipeRightGroup),
                        videoAdapter.data[firstCompletelyVisibleItemPosition])

                reportWallpaperType(videoAdapter.data[firstCompletelyVisibleItemPosition])

                indexAdapter.selectPosition(firstCompletelyVisibleItemPosition)
                // A full refresh redraws both the previously and the newly selected index item.
                indexAdapter.notifyDataSetChanged()
                videoAdapter.playVideoAt(firstCompletelyVisibleItemPosition)
            }
        })
    }

    /**
     * Every call sends the same event name and fields; only the label s varies.
     */
    private fun logEvent(s: String) {
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("XlBdV2dKUkM="), AnalyticsEventTracker.buildJson(StringDecoder.decode("y7+Y2rWp3rK915C62Z6M34SZBh4C"), StringDecoder.decode("y7+Y2rWp3rK915C62Z6M34SZ3pGH3LCT"), s, StringDecoder.decode("yrOJ17+C")))
    }

    /**
     * DecorateWallpaper and any other type fall into the else label; the null argument takes the
     * place where logEvent passes its label.
     */
    fun reportWallpaperType(bean: AssortedWallpaperBean) {

        when (bean.wallpaperType) {
            WallpaperEnumType.ThemeWallpaper -> StringDecoder.decode("yKG8152u04+L25e1")
            WallpaperEnumType.ChargeWallpaper -> StringDecoder.decode("yKG8152u0rK11aGY1Lqa362M")
            else -> StringDecoder.decode("yKG8152u0K2e2reJ")
        }.let {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XlBdV2dKUkM="), AnalyticsEventTracker.buildJson(StringDecoder.decode("y7+Y2rWp3rK915C62Z6M34SZBh4C"), StringDecoder.decode("y7+Y2rWp3rK915C62Z6M34SZ3pGH3LCT"), null, StringDecoder.decode("y6qt172w"), it))
        }
    }

    override fun loadData() {
        // Insertion order sets page order: bean1 is position 0, bean2 position 1, bean3 position
        // 2.
        val list: MutableList<AssortedWallpaperBean> = mutableListOf()

        val bean1 = AssortedWallpaperBean()
        bean1.imgUrl = StringDecoder.decode("RUVEQksDGBhZXFtCR1FGXRRAVlxeRUxBVUAWVkREHVFbAEJYU1ZeX1ZZHFRBWElHVlpEGVNdWAJCRFNMUFQYVltZSEIfQFsUQkdcXVRJHAEEDwAOBwgDAh4ECQsVCAUZQFxS")
        bean1.videoUrl = StringDecoder.decode("RUVEQksDGBhZXFtCR1FGXRRAVlxeRUxBVUAWVkREHVFbAEJYU1ZeX1ZZHFRBWElHVlpEGVNdWAJCRFNMUFQYVltZSEIfQFsUQkdcXVRJHAEEDwAOBwgDAh4ECQsVDxlaQAY=")
        bean1.wallpaperType = WallpaperEnumType.ThemeWallpaper
        bean1.ad = AdTag.AD_44021

        val bean2 = AssortedWallpaperBean()
        bean2.imgUrl = StringDecoder.decode("RUVEQksDGBhZXFtCR1FGXRRAVlxeRUxBVUAWVkREHVFbAEJYU1ZeX1ZZHFRBWElHVlpEGVNdWAJCRFNMUFQYVltZSEIfQFsUQkdcXVRJHAEEDwAOBwgDAh4ECQsVARlHXlU=")
        bean2.videoUrl = StringDecoder.decode("RUVEQksDGBhZXFtCR1FGXRRAVlxeRUxBVUAWVkREHVFbAEJYU1ZeX1ZZHFRBWElHVlpEGVNdWAJCRFNMUFQYVltZSEIfQFsUQkdcXVRJHAEEDwAOBwgDAh4ECQsVCxlaQAY=")
        bean2.wallpaperType = WallpaperEnumType.ChargeWallpaper
        bean2.ad = AdTag.AD_44022

        val bean3 = AssortedWallpaperBean()
        bean3.imgUrl = StringDecoder.decode("RUVEQksDGBhZXFtCR1FGXRRAVlxeRUxBVUAWVkREHVFbAEJYU1ZeX1ZZHFRBWElHVlpEGVNdWAJCRFNMUFQYVltZSEIfQFsUQkdcXVRJHAEEDwAOBwgDAh4ECQsVCAcZQFxS")
        bean3.videoUrl = StringDecoder.decode("RUVEQksDGBhZXFtCR1FGXRRAVlxeRUxBVUAWVkREHVFbAEJYU1ZeX1ZZHFRBWElHVlpEGVNdWAJCRFNMUFQYVltZSEIfQFsUQkdcXVRJHAEEDwAOBwgDAh4ECQsVDRlaQAY=")
        bean3.wallpaperType = WallpaperEnumType.DecorateWallpaper
        bean3.ad = AdTag.AD_44023

        list.add(bean1)
        list.add(bean2)
        list.add(bean3)

        videoAdapter.setList(list)
        indexAdapter.setList(list)
        // The scroll listener fires only after a swipe settles, so the first page's label and
        // report are set here by hand.
        wallpaperManage.showTypeLabel(findViewById<TextView>(R.id.setup), findViewById<Group>(R.id.swipeRightGroup), bean1)
        wallpaperManage.resumeLoader()
        reportWallpaperType(bean1)
    }

    override fun onDestroy() {
        // The base class tears down first, then the adapter is released and both registrations
        // made in onInitialize are undone.
        super.onDestroy()
        videoAdapter?.release()
        EventBus.getDefault().unregister(this)
        ShortcutsManager.unregister(this)
    }
}
