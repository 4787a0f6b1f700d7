/*
 * Binds each page of a static-wallpaper detail pager. convert fills a holder with the image,
 * avatar, collect state, tags and description, wires the buttons, starts the integral entrance
 * animation, and stores the holder with its wallpaper in player.holders under its layout position.
 * refreshItem looks that pair up by page index and rebinds only the text and icon content, so it
 * can update a page only after convert has bound it. A float panel over the image is shown on bind
 * and toggled by tapping the root, and its state is kept in the itemView tag as a Boolean. The
 * click handlers in the companion receive the adapter explicitly, and three of them debounce for
 * 1000 ms.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AppStateManager
import com.bumptech.glide.request.target.SimpleTarget
import unnamed.BoundItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.IntegralAnimator
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer

/**
 * player is shared state: its holders map links each page position to the last holder and
 * wallpaper bound there, which lets refreshItem reach a page without going through the
 * RecyclerView.
 */
class Detail4StaticAdapter(activity: AppCompatActivity, authorWallpapers: String?, var player: WallpaperVideoPlayer) :
    BaseDetailAdapter(activity, 1, authorWallpapers, R.layout.layout_wallpaper_detail_4_static) {


    /**
     * @param position 当前页面的索引
     */
    override fun refreshItem(position: Int) {
        try {
            // The pair is unpacked as holder first, then wallpaper, matching how convert builds
            // BoundItem. If nothing is stored for position, !! throws and the catch below turns
            // the refresh into a no-op.
            val (fst, snd) = player.holders[position]!!
            bindContent(fst, snd)
        } catch (e: Exception) {
        }
    }


    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        val wallpaper = item

        bindWallpaper(holder, wallpaper) // 处理壁纸相关

        bindClickListeners(holder, wallpaper) // 处理点击事件监听

        showIntegralEntrance(holder)

        // This is recorded last, after binding. A recycled holder bound at a new position gets a
        // new entry, and any earlier entry pointing at it stays in the map until that position is
        // bound again.
        player.holders[holder.layoutPosition] = BoundItem(holder, wallpaper)
    }

    private fun bindContent(holder: BaseViewHolder, wallpaper: WallPaperBean) {
        // The progress overlay is hidden on every bind and refresh, so a rebound page never shows
        // a loading state left over from its earlier item.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.GONE
        loadImage(
            context,
            (holder.itemView.findViewById(R.id.imgAuthor) as CircleImageView),
            wallpaper.author?.headUrl
        )
        setCollectIcon(holder.itemView.findViewById(R.id.ivCollect), wallpaper.collectStatus)
        setCountTextSmall((holder.itemView.findViewById(R.id.tvCollect)), wallpaper.collectNum)
        // A decoded prefix is put in front of the designer name. When designer is null, Kotlin
        // string concatenation appends the text "null".
        holder.itemView.findViewById<TextView>(R.id.tv_author).text = StringDecoder.decode("bQ==") + wallpaper.designer
        showTags(holder.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag), wallpaper.tags)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = wallpaper.wallpaperName

    }

    private fun showIntegralEntrance(holder: BaseViewHolder) {
        IntegralAnimator.animate(
            holder.itemView.findViewById<ImageView>(R.id.moveIntegralEntrance)
        )
    }

    /** 处理壁纸相关  */
    private fun bindWallpaper(holder: BaseViewHolder, wallpaper: WallPaperBean) {
        // The panel is shown before the content is bound, so every freshly bound page starts with
        // the panel visible and the tag set to true.
        showFloatPanel(holder, wallpaper)
        bindContent(holder, wallpaper)
        // The player view is configured even in this static layout: zoom fills the frame by
        // cropping, and turning off the controller hides the playback controls.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // The wallpaper is stored under the ivDetail key as a tag on the image view itself, and
        // the Glide callback below reads it back.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).setTag(R.id.ivDetail, wallpaper)
        // The image arrives asynchronously. If the holder is rebound to another item before the
        // callback runs, the result is dropped.
        Glide.with(context)
            .asBitmap()
            .load(wallpaper.wallpaperImg)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // This is an identity check (!==), so a bean that is equal but is a different
                    // instance also causes the bitmap to be dropped.
                    if (holder.itemView.findViewById<ImageView>(R.id.ivDetail).getTag(R.id.ivDetail) !== wallpaper) return
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap((bitmap))
                    // The image group is loaded only after the first bitmap is on screen, and only
                    // for the wallpaper that is still bound.
                    loadFirstImageGroup(holder.itemView.findViewById<ImageView>(R.id.ivDetail), wallpaper)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 资源清理时的回调
                }
            })
    }


    /**
     * 处理点击事件监听
     */
    private fun bindClickListeners(holder: BaseViewHolder, wallpaper: WallPaperBean) {
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener { view: View? ->
            onAuthorClick(
                wallpaper,
                this,
                view
            )
        }
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { view: View -> onSetWallpaperClick(this, holder, wallpaper, view) }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener(View.OnClickListener { view: View? -> onDownloadClick(holder, this, wallpaper, view) })
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener(View.OnClickListener { view: View? -> onShareClick(this, holder, wallpaper, view) })
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener(View.OnClickListener { view: View? -> toggleFloatPanel(holder, this, wallpaper, view) })
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener(View.OnClickListener { view: View? -> onCollectClick(holder, this, wallpaper, view) })
    }

    private fun showFloatPanel(holder: BaseViewHolder, wallpaper: WallPaperBean) {
        // The tag is set along with the visibility, and toggleFloatPanel reads only the tag to
        // decide the next state.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        updateVipTag(holder, wallpaper)
    }

    private fun hideFloatPanel(holder: BaseViewHolder, wallpaper: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        // Hiding does not touch the VIP tag. The next show calls updateVipTag again, so the tag
        // reflects current state.
        holder.itemView.setTag(false)

    }

    private fun updateVipTag(holder: BaseViewHolder, wallpaper: WallPaperBean) {
        // The VIP tag shows only when vipFeatures is exactly 1; for any other value it is hidden.
        // Its text is replaced only in IAA mode when an auto-renewal product exists, and otherwise
        // the layout text stays.
        if (wallpaper.vipFeatures == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.VISIBLE
            if (AppStateManager.isIaaMode()) {
                val autoRenewalProduct = PayManager.getAutoRenewalProduct()
                if (autoRenewalProduct != null) {
                    holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).setText(StringDecoder.decode("wo6V") + autoRenewalProduct.showAmount)
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.GONE
        }
    }


    companion object {
        // itemView 的 tag 记录浮层当前是否显示
        private fun toggleFloatPanel(
            holder: BaseViewHolder,
            adapter: Detail4StaticAdapter,
            wallpaper: WallPaperBean,
            view: View?
        ) {
            // A tag that is not true, including null, counts as hidden, so that tap shows the
            // panel. For example, the tag is true after a bind, so the first tap on the root hides
            // the panel.
            if (holder.itemView.getTag() == true) {
                adapter.hideFloatPanel(holder, wallpaper)
            } else {
                adapter.showFloatPanel(holder, wallpaper)
            }
        }

        private fun onSetWallpaperClick(
            adapter: Detail4StaticAdapter,
            holder: BaseViewHolder,
            wallpaper: WallPaperBean,
            view: View
        ) {
            // The check is per view with a 1000 ms window: a second tap within one second of the
            // first is ignored.
            if (!DebouncingUtils.isValid(view, 1000)) {
                return
            }
            adapter.showSetAdAndApply(holder, wallpaper)
        }

        private fun onCollectClick(
            holder: BaseViewHolder,
            adapter: Detail4StaticAdapter,
            wallpaper: WallPaperBean,
            view: View?
        ) {
            // The debounce is keyed on the ivCollect view, which is also the view that was
            // clicked, so it works the same way as keying on view.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000)) {
                return
            }
            adapter.onCollectClick(wallpaper)

        }

        private fun onDownloadClick(
            holder: BaseViewHolder,
            adapter: Detail4StaticAdapter,
            wallpaper: WallPaperBean,
            view: View?
        ) {
            // The ivDownload view is used as the debounce key, so rapid taps on download trigger
            // reportAndSetLocal at most once per second.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivDownload), 1000)) {
                return
            }
            adapter.reportAndSetLocal(holder, wallpaper)
        }

        private fun onAuthorClick(
            wallpaper: WallPaperBean,
            adapter: Detail4StaticAdapter,
            view: View?
        ) {
            // Without an author there is no profile to open, so the tap does nothing.
            if (wallpaper.author == null) {
                return
            }
            AuthorUserInfoActivity.start(adapter.activity, wallpaper.author!!)
        }

        private fun onShareClick(
            adapter: Detail4StaticAdapter,
            holder: BaseViewHolder,
            wallpaper: WallPaperBean,
            view: View?
        ) {
            // This handler has no debounce, so each tap calls reportCollect with the current
            // holder and wallpaper.
            adapter.reportCollect(holder, wallpaper)
        }
    }
}
