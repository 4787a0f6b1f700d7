package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.play_list.BasePlayListAdapter
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.Glide
import unnamed.PlayItem
import unnamed.StringDecoder

class VideoCommunityDetailListAdapter(mContext: Context) :
    BasePlayListAdapter<VideoCommunityBean>(R.layout.item_video_community_detail_list) {

    var mContext = mContext

    var playingBean: VideoCommunityBean? = null

    override fun convert(holder: BaseViewHolder, bean: VideoCommunityBean) {
        super.convert(holder, bean)
        bindPlaceholder(holder, bean)
        bindVideoView(holder, bean)
        bindClickListeners(holder, bean)
    }

    override fun createPlayItem(holder: BaseViewHolder, bean: VideoCommunityBean): PlayItem {
        val path = WallPaperModuleHelper.getVideoCachePath(mContext, bean)
        return PlayItem(holder, bean.videoUrl ?: "", path)
    }

    override fun onVideoStarted() {
        val currentPosition = getFirstVisiblePosition()
        if (playItemMap.containsKey(currentPosition)) {
            playItemMap[currentPosition]?.let { playItem ->
                playItem.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.GONE

                getCurrentBean()?.let {
                    val currentTimeMillis = System.currentTimeMillis()
                    it.setStartTime(currentTimeMillis);
                    playingBean = it;

                    Tag.logDefaultTag(
                        StringDecoder.decode("") + it.videoId +
                            StringDecoder.decode("") +
                            TimeUtils.millis2String(currentTimeMillis)
                    )
                }
            }
        }
    }

    override fun onPlayStopped() {
        val currentPosition = getFirstVisiblePosition()
        if (playItemMap.containsKey(currentPosition - 1)) {
            playItemMap[currentPosition - 1]?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        }
        if (playItemMap.containsKey(currentPosition + 1)) {
            playItemMap[currentPosition + 1]?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        }

        getCurrentBean()?.let {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""),
                    it.videoId ?: "", null, 0, null, joinSourceTypes(it), null, joinConfigIds(it)
                )
            )
        }
    }

    /**
     * 获取首个完整显示的位置
     */
    override fun getFirstVisiblePosition(): Int {
        var currentPosition = 0
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            //找到第一个完全显示的ItemVisiblePosition
            currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        }
        return currentPosition
    }

    fun bindPlaceholder(holder: BaseViewHolder, bean: VideoCommunityBean) {}

    fun bindVideoView(holder: BaseViewHolder, bean: VideoCommunityBean) {
        holder.itemView.findViewById<ImageView>(R.id.imgCover).setImageResource(R.color.color_888888)
        Glide.with(mContext).load(bean.thumbUrl).into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        bindCoverStyles(holder, bean)
    }

    private fun bindCoverStyles(holder: BaseViewHolder, bean: VideoCommunityBean) {
        val configs = bean.sourceVideoConfigList
        holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.GONE
        if (configs == null || configs.isEmpty()) {
            return
        }
        when (configs.size) {
            1 -> {
                holder.itemView.findViewById<View>(R.id.includeStyle1).visibility = View.VISIBLE
                val config = configs[0]
                Glide.with(context).load(config.thumbUrl).into(holder.itemView.findViewById(R.id.imgCoverStyle11))
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = config.title
                holder.itemView.findViewById<TextView>(R.id.tvSetNum).text = config.setNumStr ?: ""
                val tagDrawable = getSourceTypeIcon(config.sourceType)
                if (tagDrawable != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv11).setBackgroundResource(tagDrawable)
                }
            }

            2 -> {
                holder.itemView.findViewById<View>(R.id.includeStyle2).visibility = View.VISIBLE
                val config1 = configs[0]
                Glide.with(context).load(config1.thumbUrl).into(holder.itemView.findViewById(R.id.imgCoverStyle21))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle21).text = config1.title
                val tagDrawable1 = getSourceTypeIcon(config1.sourceType)
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle21).text = config1.setNumStr ?: ""
                if (tagDrawable1 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv21).setBackgroundResource(tagDrawable1)
                }

                val config2 = configs[1]
                Glide.with(context).load(config2.thumbUrl).into(holder.itemView.findViewById(R.id.imgCoverStyle22))
                holder.itemView.findViewById<TextView>(R.id.tvTitleStyle22).text = config2.title
                val tagDrawable2 = getSourceTypeIcon(config2.sourceType)
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle22).text = config2.setNumStr ?: ""
                if (tagDrawable2 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv22).setBackgroundResource(tagDrawable2)
                }
            }

            else -> {
                holder.itemView.findViewById<View>(R.id.includeStyle3).visibility = View.VISIBLE
                val config1 = configs[0]
                Glide.with(context).load(config1.thumbUrl).into(holder.itemView.findViewById(R.id.imgCoverStyle31))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle31).text = config1.setNumStr ?: ""
                val tagDrawable1 = getSourceTypeIcon(config1.sourceType)
                if (tagDrawable1 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv31).setBackgroundResource(tagDrawable1)
                }

                val config2 = configs[1]
                Glide.with(context).load(config2.thumbUrl).into(holder.itemView.findViewById(R.id.imgCoverStyle32))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle32).text = config2.setNumStr ?: ""
                val tagDrawable2 = getSourceTypeIcon(config2.sourceType)
                if (tagDrawable2 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv32).setBackgroundResource(tagDrawable2)
                }

                val config3 = configs[2]
                Glide.with(context).load(config3.thumbUrl).into(holder.itemView.findViewById(R.id.imgCoverStyle33))
                holder.itemView.findViewById<TextView>(R.id.tvSetNumStyle33).text = config3.setNumStr ?: ""
                val tagDrawable3 = getSourceTypeIcon(config3.sourceType)
                if (tagDrawable3 != -1) {
                    holder.itemView.findViewById<TextView>(R.id.tv33).setBackgroundResource(tagDrawable3)
                }
            }
        }
    }

    fun bindClickListeners(holder: BaseViewHolder, bean: VideoCommunityBean) {
        holder.itemView.findViewById<View>(R.id.vCover).setOnClickListener {
            getCurrentBean()?.let {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        it.videoId ?: "", null, 0, null, joinSourceTypes(it), null, joinConfigIds(it)
                    )
                )
            }
            if (player.isPlaying) {
                pause()
            } else {
                play()
            }
        }
        holder.itemView.findViewById<View>(R.id.includeStyle1).setOnClickListener {
            playItem(bean, 0)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle2).findViewById<ConstraintLayout>(R.id.clStyle21).setOnClickListener {
            playItem(bean, 0)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle2).findViewById<ConstraintLayout>(R.id.clStyle22).setOnClickListener {
            playItem(bean, 1)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle31).setOnClickListener {
            playItem(bean, 0)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle32).setOnClickListener {
            playItem(bean, 1)
        }
        holder.itemView.findViewById<View>(R.id.includeStyle3).findViewById<ConstraintLayout>(R.id.clStyle33).setOnClickListener {
            playItem(bean, 2)
        }
    }

    fun getCurrentBean(): VideoCommunityBean? {
        val currentPosition = getFirstVisiblePosition()
        if (currentPosition >= 0 && currentPosition < items.size) {
            return items[currentPosition]
        }
        return null
    }

    fun getSourceTypeText(sourceType: String): String {
        return when (sourceType) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
    }

    fun getSourceTypeIcon(sourceType: String): Int {
        return when (sourceType) {
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_dynamic
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_static
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_3d
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_magic
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_grivaty
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_pet
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_tra
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_theme
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_widget
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_charge
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_decorate
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_text_lock
            StringDecoder.decode("") -> R.mipmap.icon_video_community_tag_mul
            else -> return -1
        }
    }

    fun joinConfigIds(bean: VideoCommunityBean): String {
        var configIds = ""
        val size = bean.sourceVideoConfigList?.size ?: return ""
        for (i in 0 until size) {
            configIds = if (i == bean.sourceVideoConfigList!!.size - 1) {
                configIds + bean.sourceVideoConfigList!![i].configId
            } else {
                configIds + bean.sourceVideoConfigList!![i].configId + StringDecoder.decode("")
            }
        }
        return configIds
    }

    fun joinSourceTypes(bean: VideoCommunityBean): String {
        var configIds = ""
        val size = bean.sourceVideoConfigList?.size ?: return ""
        for (i in 0 until size) {
            configIds = if (i == bean.sourceVideoConfigList!!.size - 1) {
                configIds + getSourceTypeText(bean.sourceVideoConfigList!![i].sourceType)
            } else {
                configIds + getSourceTypeText(bean.sourceVideoConfigList!![i].sourceType) + StringDecoder.decode("")
            }
        }
        return configIds
    }

    private fun playItem(bean: VideoCommunityBean, index: Int) {
        bean.sourceVideoConfigList?.let { list ->
            if (index < list.size) {
                val sourceBean = list[index]
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        bean.videoId ?: "", getSourceTypeText(sourceBean.sourceType), 0, sourceBean.id
                    )
                )
                VideoCommunityPresenter.jumpDetail(context, sourceBean)
            }
        }
    }
}
