package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.bumptech.glide.Glide
import unnamed.NetworkClient
import unnamed.StringDecoder
import unnamed.WallPaperListEvent

class RecommendWallpaperDialog(context: Context) : BaseBottomPopupView(context) {
    var mContext: Context = context
    //初始页面
    var pageNo: Int = 1
    var pageSize = 100
    val adapter by lazy { Adapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remommend_wallpaper
    }

    override fun onCreate() {
        super.onCreate()
        initRecyclerView()
        bindEvents()
        requestWallpapers()
    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null, StringDecoder.decode("")
            )
        )
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcvList).also {
            it.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
    }

    private fun bindEvents() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )
            dismiss()
        }
        adapter.loadMoreModule.setOnLoadMoreListener { requestWallpapers() }
    }

    private fun requestWallpapers() {
        val url = StringDecoder.decode("")
        val params = JSONObject().also {
            it.put(StringDecoder.decode(""), pageNo)
            it.put(StringDecoder.decode(""), pageSize)
            it.put(StringDecoder.decode(""), 0)
        }
        NetworkClient.request(url, params, object :
            NetworkClient.JsonCallback {
            override fun onSuccess(obj: JSONObject?) {
                obj?.let {
                    val list = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        it.optString(StringDecoder.decode("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    showList(list ?: ArrayList())
                }
            }

            override fun onFailure(obj: JSONObject?) {
                if (pageNo == 1) showList(ArrayList())
                else adapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    private fun showList(data: ArrayList<WallPaperBean>) {
        if (pageNo == 1) {
            adapter.setList(data)
            if (data.size == 0) {
                //当下没有数据
                val notifyEmptyView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                notifyEmptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .setText(StringDecoder.decode(""))
                adapter.setEmptyView(notifyEmptyView)
            }
        } else adapter.addData(data)

        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNo++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 推荐的壁纸样式
     */
    class Adapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_recommend_mutil_wallpaper_list),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            holder.itemView.findViewById<ImageView>(R.id.imgCover).also { imgCover ->
                Glide.with(context)
                    .load(item.reSizeImg).into(imgCover)
            }
            holder.itemView.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        screen = item.id.toString()
                    )
                )
                if (MulticlassWallpaperAct.launcher.canAddWallpaper(1)) {
                    AppStateManager.showProgressBar(StringDecoder.decode(""))
                    EventBus.getDefault().post(WallPaperListEvent(ArrayList<WallPaperBean>().also {
                        it.add(item)
                    }))
                    Handler(Looper.getMainLooper()).postDelayed({
                        ToastUtils.showShort(StringDecoder.decode(""))
                        AppStateManager.hideProgressBar()
                    }, 1000)
                }
            }
        }

    }
}
