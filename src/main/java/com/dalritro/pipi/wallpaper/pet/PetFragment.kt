/*
 * Shows the user's current pets in one or two Lottie slots above a paged, three-column grid of
 * pets that can be chosen. PetManager supplies the owned pets, and PetUpdateEvent and sticky
 * StickyPetEvent both redraw those slots through refreshPetViews. loadPets asks the presenter for
 * the grid page stored in page, and the results come back to onPetsLoaded, which fills the adapter
 * and moves page forward. initData registers with EventBus and onDestroy unregisters, so events
 * arrive only between those two calls. The recall switch's drawn state is kept in switchOn by
 * updateSwitchView.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import java.io.FileInputStream
import kotlinx.android.synthetic.main.fragment_pet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.Glide
import unnamed.PetListView
import unnamed.PetManager
import unnamed.PetPresenter
import unnamed.StickyPetEvent
import unnamed.PetUpdateEvent
import unnamed.StringDecoder

class PetFragment : BaseFragment(),PetListView {

    /**
     * The presenter is created and attached to this view the first time it is accessed, which is
     * the first loadPets call.
     */
    private val presenter:PetPresenter by lazy {
        PetPresenter().attachView(this)
    }

    /**
     * This is the next page to request. It starts at 1 and moves on only after a full page has
     * arrived.
     */
    var page: Int = 1
    var pageSize: Int = 10
    private var adapter: PetListAdapter = PetListAdapter()
    /**
     * This mirrors the switch as it is drawn, and onSwitchClick reads it to decide the new state.
     */
    var switchOn:Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_pet
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PetUpdateEvent) {
        refreshPetViews()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StickyPetEvent) {
        // The sticky event is removed so that a later registration does not get it again and
        // redraw a second time.
        EventBus.getDefault().removeStickyEvent(event)
        refreshPetViews()
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)

        // Each load-more request fetches whatever page holds at that moment.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPets()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Animations still running are stopped so they do not keep playing after the fragment is
        // destroyed.
        imgSinglePet?.cancelAnimation()
        imgDoublePet1?.cancelAnimation()
        imgDoublePet2?.cancelAnimation()
    }

    private fun refreshPetViews() {

        // All slots are hidden first, so a count other than 1 or 2 shows none of them. For
        // example, going from two pets to one leaves imgDoublePet2 hidden.
        imgSinglePet.visibility = View.GONE
        imgDoublePet1.visibility = View.GONE
        imgDoublePet2.visibility = View.GONE

        val pets = PetManager.getPets()
        when (pets.size) {
            1 -> {
                imgSinglePet.visibility = View.VISIBLE
                loadPetAnimation(imgSinglePet, pets[0].petBean)
            }

            2 -> {
                imgDoublePet1.visibility = View.VISIBLE
                imgDoublePet2.visibility = View.VISIBLE
                loadPetAnimation(imgDoublePet1, pets[0].petBean)
                loadPetAnimation(imgDoublePet2, pets[1].petBean)
            }
        }
        // With no pets, the hint appears and the button image changes to the one that invites the
        // user to get a pet.
        if (pets.size == 0) {
            clNoPetHint.visibility = View.VISIBLE
            imgOpenPet.setImageResource(R.mipmap.img_open_pet)
        } else {
            clNoPetHint.visibility = View.GONE
            imgOpenPet.setImageResource(R.mipmap.button_manage_pet)
        }
        // The switch is set again from PetManager.isRecalling rather than from switchOn, so it
        // matches the manager's state.
        updateSwitchView(PetManager.isRecalling)
    }

    /**
     * 按是否下载动画来区分加载本地动画还是网络预览图
     */
    private fun loadPetAnimation(imageView: LottieAnimationView, petBean: PetBean) {
        // Only the left animation file is checked. If it exists, the pet counts as downloaded. Any
        // current animation is cancelled before the new one is loaded, and the file path is passed
        // as the cache key.
        val leftAnimFile = PetManager.getAnimFile(petBean, PetAnimLottie.LEFT_ANIM)
        if (leftAnimFile.exists()) {
            imageView.cancelAnimation()
            imageView.setAnimation(FileInputStream(leftAnimFile),leftAnimFile.absolutePath)
            imageView.playAnimation()
        } else {
            Glide.with(this).load(petBean.previewImage).into(imageView)
        }
    }

    override fun loadPets() {
        super.loadPets()
        presenter.loadPetList(page,pageSize)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        petList.layoutManager = GridLayoutManager(requireContext(), 3)
        petList.adapter = this.adapter
    }

    override fun initClickListeners() {
        super.initClickListeners()
        imgOpenPet.setOnClickListener(::onOpenPetClick)
        cbPetSwitch.setOnClickListener(::onSwitchClick)
    }

    override fun initAdapterListeners() {
        super.initAdapterListeners()
        adapter.setOnItemClickListener(::onPetItemClick)
    }

    override fun showError() {
    }

    override fun onPageChanged(position: Int) {

    }

    /**
     * The first page replaces the adapter's data and later pages append to it. With pageSize 10, a
     * page of 10 items calls loadMoreComplete and moves page to 2, while a page of 7 calls
     * loadMoreEnd and leaves page unchanged.
     */
    override fun onPetsLoaded(data: ArrayList<PetBean>) {
        if (page == 1) {
            adapter.setNewData(data)
            if (data.size == 0){
                // The empty view is set only when the first page comes back empty.
                val emptyView: View = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val empty = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                empty.text = StringDecoder.decode("y6uy1K+P0YWR1Kmk1J6S37Ce0qOUSw==")
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(data)
        }
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page += 1
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onOpenPetClick(view:View){
        if (PetManager.getPets().size > 0){
            // 已经养宠物了 => 去我的宠物
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XVREQQ=="),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJ+Q1bGQBhkA"),StringDecoder.decode("yJ+Q1bGQ"),StringDecoder.decode("yp+R1ai/0b+h1a+p1J6S37Ce"),StringDecoder.decode("yrOJ17+C")))
            startActivity(Intent(requireContext(),MyPetAct::class.java))
        }else{
            // 没有养宠物 => 养一个
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XVREQQ=="),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJ+Q1bGQBhkA"),StringDecoder.decode("yJ+Q1bGQ"),StringDecoder.decode("yI2w16iW0pmQ1byE"),StringDecoder.decode("yrOJ17+C")))
            // With no pets, the detail screen opens for the first grid item. Nothing happens if
            // the grid has not loaded yet.
            val data = adapter.data
            if (data.size > 0){
                PetDetailAct.start(requireContext(),data[0])
            }
        }
    }

    private fun onSwitchClick(view: View){
        // The switch is redrawn before PetManager is told, so the view changes even before recall
        // starts or stops.
        val willOpen = !switchOn
        updateSwitchView(willOpen)
        if (willOpen){
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XVREQQ=="),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJ+Q1bGQBhkA"),StringDecoder.decode("yJ+Q1bGQ"),StringDecoder.decode("yJ+Q1bGQ0ouw17Ce"),StringDecoder.decode("yrOJ17+C"),StringDecoder.decode("yI2w16iW")))
            PetManager.recallAll()
        }else {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XVREQQ=="),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJ+Q1bGQBhkA"),StringDecoder.decode("yJ+Q1bGQ"),StringDecoder.decode("yJ+Q1bGQ0ouw17Ce"),StringDecoder.decode("yrOJ17+C"),StringDecoder.decode("yLSD26+U")))
            PetManager.stopRecall()
        }
    }

    private fun updateSwitchView(open:Boolean){
        switchOn = open
        val resId = if (open) R.mipmap.ic_switch_open_pet else R.mipmap.ic_switch_close_pet
        cbPetSwitch.setBackgroundResource(resId)
    }

    private fun onPetItemClick(adapter: BaseQuickAdapter<*,*>, view:View, position:Int){
        // The position indexes this fragment's adapter data, not the adapter passed into the
        // listener.
        val dataList = this.adapter.data
        val data:PetBean = dataList[position]
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("XVREQQ=="),AnalyticsEventTracker.buildJson(StringDecoder.decode("yJ+Q1bGQBhkA"),StringDecoder.decode("yJ+Q1bGQ"),StringDecoder.decode("yJ+Q1bGQ0oex26iP"),StringDecoder.decode("yrOJ17+C"),"${data.wallpaperName}"))
        PetDetailAct.start(requireContext(),data)
    }
}
