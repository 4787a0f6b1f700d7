/*
 * Binds each charge-animation detail page and records it so the page can be refreshed later.
 * convert shows the cover image and info, wires the click handlers, then stores the holder and
 * item in the player's holders map, keyed by layout position. onPrepareItem reads that map back to
 * rebind only the info, so convert must have run for a position before it is prepared. Scroll
 * callbacks pause Glide requests while the list moves and resume them once it is idle. The item
 * view's tag records whether the float overlay is showing: showFloat and hideFloat set it, and
 * onRootClick reads it to toggle.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.BoundItem
import com.bumptech.glide.Glide
import unnamed.PlaybackListener
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer

/**
 * 充电动画详情 Adapter
 */
class Detail4ChargeAdapter(activity: AppCompatActivity, player: WallpaperVideoPlayer) :
    BaseDetailAdapter(
        activity,
        0,
        StringDecoder.decode("TllRQF9c"),
        R.layout.layout_wallpaper_detail_4_charge
    ),
    PlaybackListener {

    /**
     * Starts as the constructor's player. convert writes its holders map and onPrepareItem reads
     * it, so reassigning this var moves both to the new object.
     */
    var dataProvider: WallpaperVideoPlayer = player

    /**
     * Shows the overlay first, which sets the tag to true, then binds info. It configures the
     * player view for zoom resizing with no controller, and loads wallpaperImg into the still
     * image with Glide; no playback is started here.
     */
    private fun bindMedia(helper: BaseViewHolder, item: WallPaperBean) {
        showFloat(helper, item)
        bindInfo(helper, item)
        helper.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        helper.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        helper.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context).load(item.wallpaperImg).into(helper.itemView.findViewById(R.id.ivDetail))
    }

    /**
     * Set only when a drag or settle has paused Glide, so the idle branch resumes requests only
     * after such a pause.
     */
    private var playing = false
    /**
     * A fling goes dragging, then settling, then idle: Glide is paused twice, resumed once at
     * idle, and the flag is cleared. Any exception is swallowed, so the scroll state is never
     * disturbed.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                try {
                    if (playing) {
                        Glide.with(activity).resumeRequests()
                    }
                    playing = false
                } catch (e: Exception) {
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                try {
                    playing = true
                    Glide.with(activity).pauseRequests()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Rebinds only the info views, such as counts, icons and tags, not the media or the listeners.
     * If the position has no stored entry, the !! throws and the empty catch turns this into a
     * no-op.
     */
    override fun onPrepareItem(position: Int) {
        try {
            dataProvider.holders[position]!!.run {
                bindInfo(holder, bean)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Storing last means the map always holds the most recently bound holder for a position,
     * because put overwrites any earlier entry at the same key.
     */
    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        Tag.logD4WallPaper(StringDecoder.decode("aVREU1FVdlNRQkFIQxAfBhlUWF5EUF9FEB8GGV9YXFZQXwsQ") + helper.hashCode())
        bindMedia(helper, item)
        bindClickListeners(helper, item)
        dataProvider.holders.put(helper.layoutPosition, BoundItem(helper, item))
    }

    /**
     * A null author headUrl is still passed to loadImage. The designer text gets a decoded prefix
     * before it.
     */
    private fun bindInfo(helper: BaseViewHolder, item: WallPaperBean) {
        loadImage(context, helper.itemView.findViewById(R.id.imgAuthor), item.author?.headUrl)
        setCollectIcon(helper.itemView.findViewById(R.id.ivCollect), item.collectStatus)
        setCountTextSmall(helper.itemView.findViewById(R.id.tvCollect), item.collectNum)
        setLikeIcon(helper.itemView.findViewById(R.id.ivLike), item.likeStatus)
        setCountText(helper.itemView.findViewById(R.id.tv_like_count), item.likeNum)
        helper.itemView.findViewById<TextView>(R.id.tv_author).text = StringDecoder.decode("bQ==") + item.designer
        showTags(helper.itemView.findViewById(R.id.rcvDetailTag), item.tags)
        helper.itemView.findViewById<TextView>(R.id.tvDesc).text = item.wallpaperName
    }

    /**
     * Each lambda captures the helper and item from this bind, so rebinding the holder replaces
     * every listener with ones for the new item.
     */
    private fun bindClickListeners(helper: BaseViewHolder, item: WallPaperBean) {
        helper.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener {
            onAuthorClick(item, this, it)
        }

        helper.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            onDownloadClick(this, helper, item, it)
        }

        helper.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            onShareClick(this, helper, item, it)
        }

        helper.itemView.findViewById<LinearLayout>(R.id.btSetChargeAnim).setOnClickListener {
            onChargeAnimClick(this, helper, item, it)
        }

        helper.itemView.findViewById<LinearLayout>(R.id.btSetWallPaper).setOnClickListener {
            onSetWallPaperClick(this, helper, item, it)
        }

        helper.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            onRootClick(helper, this, item, it)
        }

        helper.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            onCollectClick(helper, this, item, it)
        }

        helper.itemView.findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            onLikeClick(helper, this, item, it)
        }
    }

    companion object {
        /**
         * A tag of true hides the overlay. False, or a tag that was never set, shows it. Since
         * bindMedia leaves the tag true, the first tap after a bind hides the overlay.
         */
        private fun onRootClick(helper: BaseViewHolder, adapter: Detail4ChargeAdapter, item: WallPaperBean, view: View) {
            if (helper.itemView.tag == true) {
                adapter.hideFloat(helper, item)
            } else {
                adapter.showFloat(helper, item)
            }
        }

        private fun onSetWallPaperClick(adapter: Detail4ChargeAdapter, helper: BaseViewHolder, item: WallPaperBean, view: View) {
            adapter.showSetAdAndApply(helper, item)
        }

        private fun onDownloadClick(adapter: Detail4ChargeAdapter, helper: BaseViewHolder, item: WallPaperBean, view: View) {
            adapter.reportAndSetLocal(helper, item)
        }

        private fun onShareClick(adapter: Detail4ChargeAdapter, helper: BaseViewHolder, item: WallPaperBean, view: View) {
            adapter.reportCollect(helper, item)
        }

        /**
         * isValid is keyed on the like icon with a 1000 ms window, so a second tap within one
         * second of the last accepted tap returns early.
         */
        private fun onLikeClick(helper: BaseViewHolder, adapter: Detail4ChargeAdapter, item: WallPaperBean, view: View) {
            if (!DebouncingUtils.isValid(helper.itemView.findViewById(R.id.ivLike), 1000)) return
            adapter.onLikeClick(item)
        }

        /**
         * Uses the same one-second debounce as the like handler, but keyed on the collect icon, so
         * the two buttons debounce on their own.
         */
        private fun onCollectClick(helper: BaseViewHolder, adapter: Detail4ChargeAdapter, item: WallPaperBean, view: View) {
            if (!DebouncingUtils.isValid(helper.itemView.findViewById(R.id.ivCollect), 1000)) return
            adapter.onCollectClick(item)
        }

        private fun onAuthorClick(item: WallPaperBean, adapter: Detail4ChargeAdapter, view: View) {
            // Items without an author ignore the tap, which makes the !! below unable to fail.
            if (item.author == null) return
            AuthorUserInfoActivity.start(adapter.activity, item.author!!)
        }

        private fun onChargeAnimClick(adapter: Detail4ChargeAdapter, helper: BaseViewHolder, item: WallPaperBean, view: View) {
            adapter.reportAndShowSetAd(helper, item)
        }
    }

    /**
     * The VIP badge is refreshed only here; hideFloat leaves it as it was.
     */
    private fun showFloat(helper: BaseViewHolder, item: WallPaperBean) {
        helper.itemView.tag = true
        helper.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        bindVipTag(helper, item)
    }

    private fun hideFloat(helper: BaseViewHolder, item: WallPaperBean) {
        helper.itemView.tag = false
        helper.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    private fun bindVipTag(helper: BaseViewHolder, item: WallPaperBean) {
        // Only a vipFeatures value of exactly 1 shows the badge. 0 or any other value hides it.
        helper.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility =
            if (item.vipFeatures == 1) View.VISIBLE else View.GONE
    }
}
