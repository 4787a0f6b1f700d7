/*
 * A fragment that shows a horizontal list of set wallpapers (WallPaperBean) for one tab, loaded
 * through MinePresenter.loadData with the stored tabType. Set the tab with setTabType or
 * withTabType before data is requested, because both the request and the click extra read it.
 * While it is registered on EventBus, between initEvent and onDestroy, it reloads only for
 * TabSwitchEvents whose position matches its tab. Empty or failed results show an empty view.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_item_4_mine_has_set.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MinePresenter
import unnamed.MineHasSetView
import unnamed.TabSwitchEvent
import unnamed.StringDecoder

class Item4MineHasSetFragment : BaseFragment(),
    MineHasSetView {

    private var tabType = 0

    private val minePresenter by lazy { MinePresenter(this) }

    val adapter by lazy { HasSetListAdapter() }

    /**
     * Inflates a fresh empty view, with no parent, on every empty or failed load.
     */
    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_mine_set_wallpaper_history, null)
        adapter.setEmptyView(emptyView)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabSwitchEvent) {
        // Several instances can be listening at once, so this filter makes only the fragment for
        // the switched-to tab reload. For example, position 2 reloads only the fragment whose
        // tabType is 2.
        if (event.position == tabType) {
            requestData()
        }
    }

    override fun initEvent() {
        super.initEvent()
        EventBus.getDefault().register(this)
    }

    /**
     * An empty list leaves any earlier items in place and only sets the empty view.
     */
    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        if (list.size != 0) {
            adapter.setList(list)
        } else {
            showEmptyView()
        }
    }

    fun setTabType(type: Int) {
        this.tabType = type
    }

    fun withTabType(tabType: Int): Item4MineHasSetFragment {
        this.tabType = tabType
        return this
    }

    /**
     * The third argument carries this fragment's tab, so each tab loads its own list.
     */
    override fun requestData() {
        super.requestData()
        minePresenter.loadData(1, 3, tabType)
    }

    override fun onRequestFailed(code: Int) {
        showEmptyView()
    }

    fun getTabType(): Int {
        return tabType
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_item_4_mine_has_set
    }

    override fun initView() {
        super.initView()
        // Without a context, the list is left with no layout manager or adapter.
        context?.let {
            rcvList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            rcvList.adapter = adapter
        }
    }

    override fun initListener() {
        super.initListener()
        // The lambda reads tabType when the item is clicked, so it picks up any later setTabType
        // call.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(requireContext(), HasSetHistoryActivity::class.java).apply {
                putExtra(StringDecoder.decode("XV5DW0xQWFk="), tabType)
            }
            startActivity(intent)
        }
    }

}
