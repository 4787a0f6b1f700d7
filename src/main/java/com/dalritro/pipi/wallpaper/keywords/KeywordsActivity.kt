package com.dalritro.pipi.wallpaper.keywords

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider

/** The wallpapers that a hot search word finds, page by page; a tap opens the detail page. */
class KeywordsActivity : BaseActivity() {

    companion object launcher {
        private const val EXTRA_KEYWORD = "keyword"

        fun launch(context: Context, bean: KeyWordsBean) {
            context.startActivity(Intent(context, KeywordsActivity::class.java).putExtra(EXTRA_KEYWORD, bean))
        }
    }

    private var keyword: KeyWordsBean? = null
    private var page = 1
    private val pageSize = 20
    private lateinit var adapter: WallPaperListAdapter

    override fun getLayoutId(): Int = R.layout.layout_act_wall_paper_list_for_4k

    override fun initView() {
        super.initView()
        keyword = intent.getSerializableExtra(EXTRA_KEYWORD) as? KeyWordsBean
        findViewById<TextView>(R.id.tvTitle).text = keyword?.wd
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        adapter = WallPaperListAdapter(this, ArrayList(), isDetailWallPaper = true)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            page = 1
            loadData()
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        adapter.setOnItemClickListener { _, _, position ->
            DetailPresenter.launchDetail(this, WallPaperDataProvider(ArrayList(adapter.data), position), pageTag = PageTag.UNKNOWN)
        }
    }

    override fun loadData() {
        val body = JSONObject().put("keyword", keyword?.wd ?: "").put("page", page).put("pageSize", pageSize)
        NetworkClient2().requestWallPapers(body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                    json?.optString(StringDecoder.decode("SVBEUw==")) ?: "", GsonUtils.getListType(WallPaperBean::class.java)
                ) ?: arrayListOf()
                onPage(list)
            }

            override fun onFailure(json: JSONObject?) {
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
                adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    private fun onPage(list: ArrayList<WallPaperBean>) {
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
            adapter.setList(list)
            if (list.isEmpty()) {
                val empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).setText(R.string.home_empty_list)
                adapter.setEmptyView(empty)
            }
        } else {
            adapter.addData(list)
        }
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }
}
