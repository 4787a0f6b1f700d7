/*
 * A fragment that shows a horizontal list of 3D wallpaper items (GravityBean) loaded through
 * MinePresenter.load3DData, and shows an empty view when nothing comes back. It registers on the
 * default EventBus in initEvent and unregisters in onDestroy. Between those two calls, every
 * MineRefreshEvent triggers requestData again. Results come back through onDataLoaded or
 * onRequestFailed. Tapping any item opens HasSetHistoryActivity.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_item_4_mine_has_set.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MinePresenter
import unnamed.MineRefreshEvent
import unnamed.MineHasSet3DView
import unnamed.StringDecoder

class Item4MineHasSet3DFragment : BaseFragment(),
    MineHasSet3DView {

    private var tabType = 0

    private val minePresenter by lazy { MinePresenter(this) }

    val adapter by lazy { HasSet3DListAdapter() }

    /**
     * A new empty view is inflated on every empty or failed load; it has no parent, so the adapter
     * takes ownership of it.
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

    /**
     * Delivered on the main thread, so requestData and the adapter updates it leads to run on the
     * UI thread; the event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MineRefreshEvent) {
        requestData()
    }

    override fun initEvent() {
        super.initEvent()
        // Registering here must be matched by the unregister in onDestroy, or the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this)
    }

    fun setTabType(type: Int) {
        this.tabType = type
    }

    /**
     * Returns the same instance so the tab can be set in a chain right after construction.
     */
    fun withTabType(tabType: Int): Item4MineHasSet3DFragment {
        this.tabType = tabType
        return this
    }

    override fun requestData() {
        super.requestData()
        // the third argument is left at its default value
        minePresenter.load3DData(1, 3)
    }

    override fun onDataLoaded(list: ArrayList<GravityBean>) {
        // An empty list skips setList, so items from an earlier successful load stay in the
        // adapter.
        if (list.size != 0) {
            adapter.setList(list)
        } else {
            showEmptyView()
        }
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
        // When the fragment has no context yet, the list gets neither a layout manager nor the
        // adapter.
        context?.let {
            rcvList.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            rcvList.adapter = adapter
        }
    }

    override fun initListener() {
        super.initListener()
        // Every item opens the same screen with the fixed value 3, whatever the position.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(requireContext(), HasSetHistoryActivity::class.java).apply {
                putExtra(StringDecoder.decode("XV5DW0xQWFk="), 3)
            }
            startActivity(intent)
        }
    }

}
