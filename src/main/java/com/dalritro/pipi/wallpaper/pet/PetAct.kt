/*
 * Shows the user's current pets above a paged three-column grid of available pets, with a switch
 * that starts or stops recalling pets. refreshPetViews reads PetManager to choose the single or
 * double preview slots, the no-pet hint, the button image and the switch image; it runs from
 * initViews and again on each PetUpdateEvent, delivered through EventBus between registration in
 * setupData and unregistration in onDestroy. Paging runs from the adapter's load-more callback
 * through loadPetList to PetPresenter, whose results return in onPetsLoaded, which advances
 * pageIndex. Click handlers log an analytics event before opening MyPetAct or PetDetailAct or
 * changing recall state.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_pet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.Glide
import unnamed.PetManager
import unnamed.PetPresenter
import unnamed.PetListView
import unnamed.PetUpdateEvent
import unnamed.StringDecoder

class PetAct : BaseActivity(), PetListView {

    private var petAdapter: PetListAdapter = PetListAdapter()

    /**
     * Created on first use and attached to this activity as its view, so the first loadPetList
     * call builds it.
     */
    private val _petPresenter by lazy { PetPresenter().attachView(this@PetAct) }

    /**
     * Mirrors PetManager.isRecalling: refreshPetViews overwrites it from there, and the switch
     * click flips it locally.
     */
    var switchChecked = false

    /**
     * One-based page for the next request; onPetsLoaded treats page 1 as a replacement and raises
     * this only after a full page.
     */
    var pageIndex = 1

    /**
     * A result with at least this many items is taken to mean more pages may follow.
     */
    var pageSize = 10

    private fun loadPetAnimation(
        view: LottieAnimationView,
        bean: PetBean,
    ) {
        // Plays the pet's left-facing Lottie file when it exists on disk, using its absolute path
        // as the cache key; otherwise Glide loads the preview image into the same view.
        val animFile = PetManager.getAnimFile(bean, PetAnimLottie.LEFT_ANIM)
        if (animFile.exists()) {
            // Stops any animation already running on this view before a new one is set.
            view.cancelAnimation()
            val inputStream =
                FileInputStream(animFile)
            view.setAnimation(inputStream, animFile.absolutePath)
            view.playAnimation()
        } else {
            Glide.with(this@PetAct)
                .load(bean.previewImage)
                .into(view)
        }
    }

    private fun refreshPetViews() {
        val pets = PetManager.getPets()
        // All three slots are hidden first, so any count other than 1 or 2 shows no pet preview;
        // for example, with 3 pets all stay hidden, while the hint is still hidden and the manage
        // image is used.
        imgSinglePet.visibility = View.GONE
        imgDoublePet1.visibility = View.GONE
        imgDoublePet2.visibility = View.GONE
        if (pets.size == 1) {
            imgSinglePet.visibility = View.VISIBLE
            loadPetAnimation(
                imgSinglePet, pets[0].petBean
            )
        } else if (pets.size == 2) {
            imgDoublePet1.visibility = View.VISIBLE
            imgDoublePet2.visibility = View.VISIBLE
            loadPetAnimation(
                imgDoublePet1, pets[0].petBean
            )
            loadPetAnimation(
                imgDoublePet2, pets[1].petBean
            )
        }
        if (pets.size == 0) {
            clNoPetHint.visibility = View.VISIBLE
            imgOpenPet.setImageResource(R.mipmap.img_open_pet)
        } else {
            clNoPetHint.visibility = View.GONE
            imgOpenPet.setImageResource(R.mipmap.button_manage_pet)
        }

        // 设置显示开关是否选中
        switchChecked = PetManager.isRecalling
        cbPetSwitch.setBackgroundResource(
            if (switchChecked) R.mipmap.ic_switch_open_pet
            else R.mipmap.ic_switch_close_pet
        )
    }

    /**
     * Runs on the main thread because it changes views; any PetUpdateEvent refreshes the whole
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PetUpdateEvent) {
        refreshPetViews()
    }

    override fun showError() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // Null-checked calls stop the Lottie animations on the three preview views.
        imgSinglePet?.cancelAnimation()
        imgDoublePet1?.cancelAnimation()
        imgDoublePet2?.cancelAnimation()
    }

    override fun onStart() {
        super.onStart()

        // Logs an analytics event each time the screen becomes visible, not only on creation.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJ+Q1bGQBhkA"),
                StringDecoder.decode("yJ+Q1bGQ"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun initViews() {
        super.initViews()
        petList.layoutManager = GridLayoutManager(this, 3)
        petList.adapter = petAdapter
        refreshPetViews()
    }

    override fun onPetsLoaded(petList: ArrayList<PetBean>) {
        // The first page replaces the adapter's data and sets an empty view only when it has no
        // items; later pages are appended.
        if (pageIndex == 1) {
            petAdapter.setNewData(petList)
            if (petList.size == 0) {
                val emptyView = LayoutInflater
                    .from(this@PetAct).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyForWallpaperList.text = StringDecoder.decode("y6uy1K+P0YWR1Kmk1J6S37Ce0qOUSw==")
                petAdapter.setEmptyView(emptyView)
            }
        } else {
            petAdapter.addData(petList)
        }

        // With pageSize 10, a page of 10 keeps loading enabled and moves pageIndex from 1 to 2; a
        // page of 7 ends loading and leaves pageIndex unchanged.
        if (petList.size >= pageSize) {
            petAdapter.loadMoreModule.loadMoreToLoading()
            pageIndex++
        } else {
            petAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        imgClose.setOnClickListener {
            finish()
        }
        imgOpenPet.setOnClickListener {
            // With pets present this opens MyPetAct; otherwise it opens the detail of the first
            // grid item, and does nothing if the grid is empty.
            if (PetManager.getPets().size > 0) {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XVREQQ=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJ+Q1bGQBhkA"),
                        StringDecoder.decode("yJ+Q1bGQ"),
                        StringDecoder.decode("yp+R1ai/0b+h1a+p1J6S37Ce"),
                        StringDecoder.decode("yrOJ17+C")
                    )
                )

                startActivity(
                    Intent(this@PetAct, MyPetAct::class.java)
                )
            } else {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XVREQQ=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJ+Q1bGQBhkA"),
                        StringDecoder.decode("yJ+Q1bGQ"),
                        StringDecoder.decode("yI2w16iW0pmQ1byE"),
                        StringDecoder.decode("yrOJ17+C")
                    )
                )

                if (petAdapter.data.size > 0) {
                    PetDetailAct.start(this@PetAct, petAdapter.data[0])
                }
            }

        }
        // The position indexes the adapter's data directly, and the item's wallpaperName is
        // attached to the analytics event.
        petAdapter.setOnItemClickListener { adapter, view, position ->
            val item = petAdapter.data[position]

            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJ+Q1bGQBhkA"),
                    StringDecoder.decode("yJ+Q1bGQ"),
                    StringDecoder.decode("yJ+Q1bGQ0oex26iP"),
                    StringDecoder.decode("yrOJ17+C"),
                    item.wallpaperName.toString()
                )
            )

            PetDetailAct.start(this@PetAct, item)
        }
        cbPetSwitch.setOnClickListener {
            // Flips the local state and switch image at once, then starts or stops recall in
            // PetManager; a later refresh re-reads isRecalling.
            switchChecked = !switchChecked
            cbPetSwitch.setBackgroundResource(
                if (switchChecked) R.mipmap.ic_switch_open_pet
                else R.mipmap.ic_switch_close_pet
            )
            if (switchChecked) {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XVREQQ=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJ+Q1bGQBhkA"),
                        StringDecoder.decode("yJ+Q1bGQ"),
                        StringDecoder.decode("yJ+Q1bGQ0ouw17Ce"),
                        StringDecoder.decode("yrOJ17+C"),
                        StringDecoder.decode("yI2w16iW")
                    )
                )

                PetManager.recallAll()
            } else {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XVREQQ=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJ+Q1bGQBhkA"),
                        StringDecoder.decode("yJ+Q1bGQ"),
                        StringDecoder.decode("yJ+Q1bGQ0ouw17Ce"),
                        StringDecoder.decode("yrOJ17+C"),
                        StringDecoder.decode("yLSD26+U")
                    )
                )

                PetManager.stopRecall()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pet
    }

    override fun loadPetList() {
        super.loadPetList()
        // Requests the current pageIndex; onPetsLoaded decides whether it advances.
        _petPresenter.loadPetList(pageIndex, pageSize)
    }

    override fun setupData() {
        super.setupData()
        // Registration here pairs with unregistration in onDestroy.
        EventBus.getDefault().register(this)


        // Each load-more trigger from the adapter requests the next page through loadPetList.
        petAdapter.loadMoreModule.setOnLoadMoreListener {
            loadPetList()
        }
    }

}
