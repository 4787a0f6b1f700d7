/*
 * Shows a two-column grid of wallpapers loaded by one network request, with the title bar's back
 * area hidden. loadData shows a progress bar and sends the request through NetworkClient2. On
 * success, it parses a JSON array field into the adapter and appends a footer. On failure, it
 * shows clNoNetRoot, and tapping that view calls loadData again. Tapping a wallpaper opens the
 * detail screen with a copy of the current list, the tapped position and the GUEST page tag.
 */
package com.dalritro.pipi.wallpaper.guest

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_guest_mode_wallpaper_list.*
import org.json.JSONObject
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider

class GuestModeWallpaperListAct : BaseActivity() {
    /**
     * Created on first access with an empty list and filled only through setList in loadData.
     */
    val adapter: WallPaperListAdapter by lazy { WallPaperListAdapter(this, ArrayList(), false) }

    override fun getLayoutId(): Int {
        return R.layout.activity_guest_mode_wallpaper_list
    }

    override fun initViews() {
        super.initViews()
        llBackTitle.visibility = View.GONE
        tvTitle.text = StringDecoder.decode("yLuY1Li40pSx1Y+V")
        rcvList.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        rcvList.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener { _, _, position ->
            val dataList = ArrayList(adapter.data.toList())
            DetailPresenter.launchDetail(
                this@GuestModeWallpaperListAct,
                WallPaperDataProvider(dataList, position),
                pageTag = PageTag.GUEST
            )
        }
        clNoNetRoot.setOnClickListener {
            loadData()
        }
    }

    /**
     * super is not called, so Back never closes the activity directly; leaving goes through
     * ExitDialog.
     */
    override fun onBackPressed() {
        XPopup.Builder(this).asCustom(ExitDialog(this, false)).show()
    }

    override fun loadData() {
        super.loadData()
        AppStateManager.showProgressBar(activity = this)
        NetworkClient2().request(object : NetworkClient.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                // Hides the retry view in case an earlier attempt failed and showed it.
                clNoNetRoot.visibility = View.GONE
                AppStateManager.hideProgressBar(this@GuestModeWallpaperListAct)
                // If the response object is null, null is passed to setList.
                adapter.setList(
                    data?.let {
                        GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                            it.optString(StringDecoder.decode("SVBEUw==")),
                            GsonUtils.getListType(WallPaperBean::class.java)
                        )
                    }
                )
                // The footer's tvGetMore link is added after the wallpaper items.
                adapter.addFooterView(getFootView())
            }

            override fun onFailure(data: JSONObject?) {
                AppStateManager.hideProgressBar(this@GuestModeWallpaperListAct)
                clNoNetRoot.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Inflated with no parent, so the layout's root params are not applied; its tvGetMore click
     * restarts the app at the launcher through AppStateManager.
     */
    private fun getFootView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_guest_mode_foot_view, null)
        view.findViewById<TextView>(R.id.tvGetMore).setOnClickListener {
            AppStateManager.restartToLauncher(this)
        }
        return view
    }
}
