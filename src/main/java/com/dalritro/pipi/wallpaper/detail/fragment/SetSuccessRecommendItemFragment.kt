package com.dalritro.pipi.wallpaper.detail.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.adapter.SetSuccessRecommendListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.ClickCallback
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.StringDecoder

/**
 * One tab of the set-success recommendations: the wallpapers of its tab code in two columns; a click
 * on one hands it, with the tab code, to the click callback.
 */
class SetSuccessRecommendItemFragment : BaseFragment() {
    private var tabCode = ""
    private var bean: BaseBean? = null
    private var setSuccessScene: SetSuccessScene? = null
    private var clickCallback: ClickCallback? = null
    private val adapter by lazy { SetSuccessRecommendListAdapter(tabCode) }

    fun setTabCode(tabCode: String) {
        this.tabCode = tabCode
    }

    fun setBean(bean: BaseBean) {
        this.bean = bean
    }

    fun setSetSuccessScene(scene: SetSuccessScene) {
        setSuccessScene = scene
    }

    fun setClickCallback(callback: ClickCallback) {
        clickCallback = callback
    }

    override fun layoutId(): Int = R.layout.fragment_set_success_recommend_item

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rvRecommend)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> clickCallback?.onItemClick(adapter.data[position], tabCode) }
    }

    override fun loadData() {
        val body = JSONObject().put("page", 1).put("pageSize", 20).put("tabCode", tabCode)
        NetworkClient2().requestWallPapers(body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val data = json?.optString(StringDecoder.decode(""))
                if (data.isNullOrEmpty() || view == null) return
                val wallpapers = GsonUtils.fromJson<List<WallPaperBean>>(data, GsonUtils.getListType(WallPaperBean::class.java))
                adapter.setList(wallpapers.filter { it.id != (bean as? WallPaperBean)?.id })
            }

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
