/*
 * Activity that shows the saved pets in a three-column grid. onAttachView registers for EventBus
 * events and attaches the presenter. loadData shows a progress bar and asks the presenter for the
 * list. The presenter answers through onPetsLoaded or showError, and both hide the progress bar.
 * showError reveals a no-network panel, and tapping it reloads with a debounce. Tapping a pet logs
 * an event and asks PetManager to add a shortcut for it. A PetAddedEvent rebinds every row, so the
 * in-use labels follow PetManager's current list.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.PetAddedEvent
import unnamed.PetListView
import unnamed.PetManager
import unnamed.PetPresenter
import unnamed.StringDecoder.decode

/**
 * 我的宠物列表页
 *
 */
class MyPetAct : BaseActivity(), PetListView {
    // 宠物列表
    var adapter = MyPetAdapter()
    /**
     * Results come back through the PetListView callbacks onPetsLoaded and showError once the view
     * is attached in onAttachView.
     */
    var presenter = PetPresenter()

    override fun getLayoutId(): Int = R.layout.activity_my_pet

    override fun onAttachView() {
        super.onAttachView()
        // This is paired with the unregister in onDestroy; without it, onMessageEvent would never
        // receive PetAddedEvent.
        EventBus.getDefault().register(this)
        presenter.attachView(this)
    }

    override fun loadData() {
        super.loadData()
        AppStateManager.showProgressBar()
        presenter.loadPetList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it may touch the RecyclerView directly. Rebinding reruns
     * the adapter's in-use check per row without reloading data from the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: PetAddedEvent) {
        if(adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.rcvMyPetList).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcvMyPetList).adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener { view -> onBackClick(view) }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onPetItemClick(adapter, view, position)
            }
        })
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener(this::onNoNetClick)
    }

    private fun onNoNetClick(v: View) {
        // isValid returns false for a second tap on the same view within 1000 ms, so rapid taps
        // start only one reload.
        if (!DebouncingUtils.isValid(findViewById<ConstraintLayout>(R.id.clNoNetRoot), 1000)) {
            return
        }
        loadData()
    }

    private fun onPetItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the activity's own adapter field, not from the listener's adapter parameter,
        // indexed by the clicked position.
        val item = this.adapter.data[position]
        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y7mh1aK90pmQ1byE"),
                decode("yI2w16iW0pmQ1byE"),
                decode("yrOJ17+C"),
                item.wallpaperName.toString()
            )
        )

        PetManager.addPetNowShortcut(this, item)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Placed in onStart, so the event is logged every time the screen becomes visible again,
        // not only on first creation.
        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y7mh1aK90pmQ1byE"),
                null,
                decode("y6qt172w")
            )
        )
    }

    override fun onPetsLoaded(pets: ArrayList<PetBean>) {
        AppStateManager.hideProgressBar()
        // Hiding the panel on success clears it after a retry that follows an earlier showError.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setVisibility(View.GONE)

        // setList replaces the whole data set, so a reload never leaves stale rows behind.
        adapter.setList(pets)
    }

    override fun showError() {
        AppStateManager.hideProgressBar()
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setVisibility(View.VISIBLE)
    }
}
