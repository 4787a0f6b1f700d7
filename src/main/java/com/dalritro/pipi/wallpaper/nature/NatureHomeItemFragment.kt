package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.talratra.guang.pack.view.RoundImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity

import kotlinx.android.synthetic.main.layout_fragment_home_tab_nature.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.ExposureTracker
import unnamed.GalleryPicker
import unnamed.HomeTabView
import unnamed.AdapterBinder
import unnamed.PickerMediaTypes
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent

class NatureHomeItemFragment : BaseFragment(), HomeTabView {

    var totalScrollY: Int = 0
    var scrollDistance: Int = 0
    var category: CategoryBean? = null

    var rootHeight: Int = 0
    lateinit var adapter: BaseQuickAdapter<WallPaperBean, BaseViewHolder>
    var listType = 0
    lateinit var presenter: HomePresenter
    var listHelper = ListDataHelper()
    private var wallPaperList = ArrayList<WallPaperBean>()
    var pageNumber = 1
    var pageSize = 26

    override fun getLayoutId() = R.layout.layout_fragment_home_tab_nature

    private fun getSpanCount(): Int {
        return when (AppContextHolder.channelCode()) {
            StringDecoder.decode("") -> {
                2
            }
            else -> {
                3
            }
        }
    }

    override fun initData() {
        super.initData()
        adapter = NatureWallPaperListC2Adapter(requireActivity(), wallPaperList)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), "")
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        view?.post {
            rootHeight = view?.height ?: 0
        }
    }

    override fun initView() {
        super.initView()
        // 初始化下拉刷新控件
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        val layoutManager = GridLayoutManager(context, getSpanCount())
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = adapter
        addHeaderView()
    }

    private fun finishRefresh9() {
        try {
            srlHomeTab.finishRefresh()
        } catch (e: Exception) {
        }

    }

    override fun onLoadFailed(errCode: Int) {
        try {
            finishRefresh9()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    private fun addHeaderView() {
        if (AppContextHolder.getMode() != StringDecoder.decode("")) {
            return
        }
        val categoryName = category?.name
        if (categoryName != StringDecoder.decode("")) {
            return
        }
        val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.nature_header_home_list, null)
        val imageView = inflate.findViewById<RoundImageView>(R.id.imgHeader)
        imageView.setOnClickListener {
            requestMakePermission()
        }
        adapter.addHeaderView(inflate)
    }

    private fun requestMakePermission() {
        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                val resultCallback = object : ResultCallback<GalleryPicker.SelectionResult> {
                    override fun call(result: GalleryPicker.SelectionResult) {
                        startMakeActivity(result.type, result.mediaClass, ArrayList(result.mediaList.filterNotNull()))
                    }
                }

                if (listType == 0) {
                    GalleryPicker.pickMedia(StringDecoder.decode(""), requireActivity(), MakeVideoActivity::class.java, resultCallback)
                } else if (listType == 1) {
                    GalleryPicker.pickMediaCompat(StringDecoder.decode(""), requireActivity(), MakePictureActivity::class.java, resultCallback)
                }
            }

            override fun onDenied() {
            }
        })
    }

    private fun startMakeActivity(type: Int, targetClass: Class<*>, mediaList: ArrayList<LocalMedia>) {
        val context = this.activity
        if (type == PickerMediaTypes.getMixedType()) {
            mediaList.forEach {
                val parameters = MakeWallpaperParameters().apply {
                    id = it.getId().toString()
                    path = it.getRealPath()
                    name = buildFileName(it.getId().toLong(), it.getMimeType())
                    size = it.getSize()
                    mimeType = it.getMimeType()
                }
                val intent = Intent(context, targetClass)
                intent.putExtra(StringDecoder.decode(""), parameters)
                startActivity(intent)
            }
        } else if (type == PickerMediaTypes.getVideoType()) {
            mediaList.forEach {
                val parameters = MakeWallpaperParameters().apply {
                    id = it.getId().toString()
                    path = it.getRealPath()
                    name = buildFileName(it.getId().toLong(), it.getMimeType())
                    size = it.getSize()
                    mimeType = it.getMimeType()
                }
                val intent = Intent(context, targetClass)
                intent.putExtra(StringDecoder.decode(""), parameters)
                startActivity(intent)
            }
        }
    }

    private fun buildFileName(id: Long, mimeType: String): String {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer()
            .append("${id}_")
            .append(DeviceInformation.getDeviceId())
            .append(StringDecoder.decode(""))
            .append(System.currentTimeMillis())
            .append(StringDecoder.decode(""))
            .append(extension).toString()
    }

    override fun initListener() {
        super.initListener()
        srlHomeTab.setOnRefreshListener {
            reloadFirstPage()
        }
        ExposureTracker.track(listHomeTab)
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalScrollY += dy
                scrollDistance += dy;
                if (totalScrollY > 2 * rootHeight) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })
        imgHomeListTop.setOnClickListener {
            totalScrollY = 0
            listHomeTab.scrollToPosition(0)
            imgHomeListTop?.visibility = View.GONE
        }
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        adapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadCategoryWallpapers()
        }
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!DebouncingUtils.isValid(view, 1000L)) {
            return
        }
        val adapterDataList = adapter.data as ArrayList<WallPaperBean>
        val item = adapterDataList[position]
        when (item.type) {
            0,
            1,
            2,
                    -> {
                val wallPaperDataProvider = buildPreviewList(adapterDataList, position)

                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
                        StringDecoder.decode(if (listType != 0) "" else ""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        category?.name ?: ""))
                DetailPresenter.launchDetail(requireContext(), wallPaperDataProvider, pageTag = PageTag.MAIN, category = category, type = listType)
                WallPaperModuleHelper.reportWallPaperStatus(4, adapterDataList[position].id)
            }
            6,
                    ->{
                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), item.tagName.toString(), type = (if (listType == 0) StringDecoder.decode("") else if (listType == 1) StringDecoder.decode("") else "")))

                val intent = Intent(requireContext(), WallPaperListByTagActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), item.id)
                intent.putExtra(StringDecoder.decode(""), item.tagName)
                startActivity(intent)
                return
            }
        }
    }

    // Keeps only wallpaper items and locates the clicked item within that filtered list
    private fun buildPreviewList(adapterDataList: ArrayList<WallPaperBean>, position: Int): WallPaperDataProvider {
        val clickItem = adapterDataList[position]
        var pos = 0
        val filteredList = adapterDataList.filter { it.type == 0 || it.type == 1 || it.type == 2 }
        filteredList.forEachIndexed { index, media ->
            if (media.id == clickItem.id) {
                pos = index
            }
        }
        return WallPaperDataProvider(filteredList as ArrayList<WallPaperBean>, pos)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        loadCategoryWallpapers()
    }

    private fun reloadFirstPage() {
        pageNumber = 1
        loadCategoryWallpapers()
    }

    private fun loadCategoryWallpapers() {
        val category = category
        if (category != null) {
            presenter.requestCategoryWallpapers(category.id, pageNumber, pageSize, listType, this.category?.name)
        }
    }

    override fun performHomeTabListData(wallPapers: ArrayList<WallPaperBean>) {
        if (pageNumber == 1) {
            finishRefresh9()
            listHelper.reset()
            adapter.setList(listHelper.wrapWithAds(wallPapers) { wallPaperBean, isAd ->
                listHelper.handleAdItem(wallPaperBean, isAd)
            })
            if (wallPapers.size == 0) {
                try {
                    val inflate = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    val textView = inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    textView.text = StringDecoder.decode("")
                    adapter.setEmptyView(inflate)
                } catch (e: Exception) {
                }
            }
        } else {
            adapter.addData(listHelper.wrapWithAds(wallPapers) { wallPaperBean, isAd ->
                listHelper.handleAdItem(wallPaperBean, isAd)
            })
        }
        if (wallPapers.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNumber += 1
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun withCategory(category: CategoryBean?): NatureHomeItemFragment {
        this.category = category
        return this
    }

    fun withListType(listType: Int): NatureHomeItemFragment {
        this.listType = listType
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showDayRecommend(info: HomeDayRecommendInfo) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        val adapterDataList = adapter.data as ArrayList<WallPaperBean>
        for (bean in adapterDataList) {
            if (bean.id == event.wallpaperId) {
                if (event.isCollect) {
                    bean.collectNum += 1
                    bean.collectStatus = true
                } else if (event.isLike) {
                    bean.likeNum += 1
                    bean.likeStatus = true
                } else if (event.isCancelCollect) {
                    bean.collectNum -= 1
                    bean.collectStatus = false
                } else if (event.isCancelLike) {
                    bean.likeNum -= 1
                    bean.likeStatus = false
                }
                Tag.logDefaultTag(StringDecoder.decode("") + bean)
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
