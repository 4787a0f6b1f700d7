package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import java.io.Serializable

/**
 * The video community's videos one screen each, swiped upwards, opened at the video tapped in the
 * list. The current video plays; its works below it open their own pages.
 */
class VideoCommunityDetailAct : BaseActivity() {

    /** The videos of the list and the position of the one tapped. */
    class DataBean(val position: Int, val list: ArrayList<VideoCommunityBean>) : Serializable

    companion object {
        private const val EXTRA_DATA = "videoCommunityData"

        fun start(context: Context, data: DataBean) {
            context.startActivity(Intent(context, VideoCommunityDetailAct::class.java).putExtra(EXTRA_DATA, data))
        }
    }

    private lateinit var adapter: VideoCommunityDetailListAdapter

    override fun getLayoutId(): Int = R.layout.activity_video_community_detail

    override fun initView() {
        super.initView()
        val data = intent.getSerializableExtra(EXTRA_DATA) as? DataBean
        adapter = VideoCommunityDetailListAdapter(this)
        val list = findViewById<RecyclerView>(R.id.rcvVideoList)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        PagerSnapHelper().attachToRecyclerView(list)
        list.adapter = adapter
        if (data != null) {
            adapter.setList(data.list)
            list.scrollToPosition(data.position)
        }
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        adapter.play()
    }

    override fun onPause() {
        super.onPause()
        adapter.pause()
    }
}
