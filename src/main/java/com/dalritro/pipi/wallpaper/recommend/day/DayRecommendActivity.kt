package com.dalritro.pipi.wallpaper.recommend.day

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import org.json.JSONObject
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.DayRecommendView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.StringDecoder

/**
 * 每日推荐的 页面
 */
class DayRecommendActivity: BaseActivity(), DayRecommendView {

    companion object {

        /**
         * 检查 intent 携带的 JSON 数据中是否打开了标记
         */
        fun isFlagEnabled(intent: Intent) : Boolean {
            var dataString = intent.dataString
            if (TextUtils.isEmpty(dataString) && intent.extras != null) {
                val extras = intent.extras
                dataString = extras?.getString(StringDecoder.decode(""))
            }
            if (!TextUtils.isEmpty(dataString) && JSONObject(dataString).has(StringDecoder.decode(""))) {
                val jsonObject = JSONObject(dataString).getJSONObject(StringDecoder.decode(""))
                if (jsonObject != null && jsonObject.optBoolean(StringDecoder.decode(""), false)) {
                    return true
                }
            }
            return false
        }

        /**
         * 跳转到 每日推荐的页面
         */
        fun launch(context: Context, flag:Boolean = false) {
            val intent = Intent(context, DayRecommendActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), flag)
            context.startActivity(intent)
        }
    }

    private val pageTag get() = StringDecoder.decode("")

    private val emptyText get() = StringDecoder.decode("")

    private  val timeAdapter = RecommendTimeAdapter()

    private var presenter = HomePresenter()

    private var page: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_day_recommend
    }

    override fun initViews() {
        super.initViews()

        val timeRecyclerView = findViewById<RecyclerView>(R.id.timeRecyclerView)
        timeRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        AppStateManager.showProgressBar(activity = this)

        val refreshDayRecommend = findViewById<SmartRefreshLayout>(R.id.refreshDayRecommend)
        refreshDayRecommend.setRefreshHeader(ClassicsHeader(this))
        refreshDayRecommend.setOnRefreshListener { refreshFirstPage(it) }
    }


    private fun refreshFirstPage(va: RefreshLayout) {
        page = 1
        loadData()
    }


    override fun initListeners() {
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        imgBack?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view :View) {
        onBackPressed()
    }

    override fun loadData() {
        presenter.getDayRecommendList(page)
    }
    override fun showLoadError(loadSataus: Int) {
        if (page == 1) {
            AppStateManager.hideProgressBar(this)
            finishRefreshing()
            val errorView =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            errorView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyText
            timeAdapter.setEmptyView(errorView)
        } else {
            finishRefreshing()
            timeAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showDayList(homeBean: DayRecommendListBean) {
        runOnUiThread(Runnable {
            handleDayList(homeBean)
        })
    }

    private fun finishRefreshing() {
        try {
            val refreshDayRecommend = findViewById<SmartRefreshLayout>(R.id.refreshDayRecommend)
            refreshDayRecommend.finishRefresh()
        } catch (_: Exception) {

        }
    }
    private fun handleDayList(bean: DayRecommendListBean) {

        AppStateManager.hideProgressBar(this)
        if (bean.list != null){

            if (page == 1) {

                finishRefreshing()

                if (bean.list != null && bean.list!!.size > 0){
                    bean.list!![0].type = 1
                }

                timeAdapter.setList(bean.list)//重新加载数据时替换列表

            } else {
                timeAdapter.addData(bean.list!!)
            }
            if (bean.list!!.isEmpty()) {
                //没有数据了
                timeAdapter.loadMoreModule.loadMoreEnd()

            } else {
                ++page
                timeAdapter.loadMoreModule.loadMoreComplete()
            }
        }

    }

    override fun initData() {
        super.initData()
        //统计页面
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode("")))

       presenter.bindView(this)
        timeAdapter.loadMoreModule.loadMoreView = AdapterBinder(this,pageTag)
        timeAdapter.loadMoreModule.preLoadNumber = 1
        timeAdapter.loadMoreModule.setOnLoadMoreListener { retryLoad() }
        findViewById<RecyclerView>(R.id.timeRecyclerView).adapter = timeAdapter
    }

    private fun retryLoad(){
        loadData()
    }


}
