package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.RecommendWallpaperDialog
import org.json.JSONObject
import unnamed.NetworkClient2

/** Wallpapers to add to the multi-wallpaper set: a tap previews one, its button adds it. */
class MulticlassWallpaperListAct : BaseActivity() {
    private val adapter = RecommendWallpaperDialog.Adapter()
    private var postType = PostType.COL.code

    /** The lists that wallpapers are picked from. */
    enum class PostType(val code: Int, val des: String) {
        COL(1, "collect")
    }

    companion object launcher {
        private const val EXTRA_POST_TYPE = "multiclass_post_type"

        fun start(context: Context, postType: PostType = PostType.COL) {
            context.startActivity(Intent(context, MulticlassWallpaperListAct::class.java).putExtra(EXTRA_POST_TYPE, postType.code))
        }

        /** The extra under which a picked wallpaper's list is handed on. */
        fun postTypeKey(): String = EXTRA_POST_TYPE

        fun postTypeName(postType: Int): String = PostType.values().firstOrNull { it.code == postType }?.des ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper_list

    override fun readIntentExtras() {
        postType = intent.getIntExtra(EXTRA_POST_TYPE, PostType.COL.code)
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = GridLayoutManager(this@MulticlassWallpaperListAct, 2)
            adapter = this@MulticlassWallpaperListAct.adapter
        }
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, MultiWallpaperDetailAct::class.java)
                    .putExtra(MultiWallpaperDetailAct.beanExtraKey, GsonUtils.toJson(adapter.data[position]))
                    .putExtra(EXTRA_POST_TYPE, postType)
            )
        }
    }

    override fun loadData() {
        NetworkClient2().requestWallPapers(JSONObject().put("page", 1).put("pageSize", 100),
            MulticlassWallpaperListAct1 { adapter.setList(it) })
    }
}
