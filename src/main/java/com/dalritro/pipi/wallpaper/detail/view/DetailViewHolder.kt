/*
 * Looks up the child views of a wallpaper detail page once, when the holder is created, so bind
 * code can reuse them. Each property that is not null fails at construction if the layout lacks
 * its id. The holder also carries playback state: a flag that starts as true and an optional
 * MediaPlayer.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.elvitor.cydtbz.R

class DetailViewHolder(view: View) : BaseViewHolder(view) {
    var initialized = true
    val playerView: StyledPlayerView = view.findViewById(R.id.surfaceView)
    val setWallpaperView: View = view.findViewById(R.id.tvSetWallpaper)
    val downloadView: View = view.findViewById(R.id.ivDownload)
    val likeView: View = view.findViewById(R.id.ivLike)
    val collectView: View = view.findViewById(R.id.ivCollect)
    val likeCountView: TextView = view.findViewById(R.id.tv_like_count)
    val collectTextView: TextView = view.findViewById(R.id.tvCollect)
    val authorView: TextView = view.findViewById(R.id.tv_author)
    val descView: TextView = view.findViewById(R.id.tvDesc)
    val detailImage: ImageView = view.findViewById(R.id.ivDetail)
    /**
     * Stays null until code outside this class assigns a player.
     */
    var mediaPlayer: MediaPlayer? = null
}
