/*
 * Lets the user pick an island pet, preview its size and position, choose which extra items it
 * shows, and save all of it to DesktopIslandManager before starting the island. The companion
 * starters put a pet code and a source value into the intent. initData asks IslandWidgetManager
 * for the pet list, and the answer comes back through the IslandCallback methods: onPetsLoaded
 * selects a pet and onIslandAction saves the settings. Selecting a pet refreshes the three
 * tracking fields, which every reportEvent call and every dialog receives. onNewIntent repeats the
 * reset, restore and fetch steps so that a reused activity reloads.
 */
package com.dalritro.pipi.wallpaper.desktop

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandPermissionDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandRepairDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.desktop.pet.IslandMainPet
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.BaseWidgetActivity
import kotlinx.android.synthetic.main.activity_desktop_island_main.*
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.IslandCallback
import unnamed.IslandWidgetManager
import unnamed.StringDecoder

/**
 * 桌面灵动岛
 */
class DesktopIslandMainActivity : BaseWidgetActivity(), IslandCallback {
    /**
     * widgetState, widgetCode and widgetBadge hold text only; updateWidgetState rewrites them on
     * each pet selection, and reportEvent and the three dialogs read them, so before the first
     * selection they stay empty.
     */
    private var widgetState = ""
    private var widgetCode = ""
    private var widgetBadge = ""

    /**
     * Set in initView. Any use before that, such as a listener in initEvent or onPetsLoaded,
     * throws because the property is lateinit.
     */
    private lateinit var pet : IslandMainPet

    /**
     * The callback is registered on first access, which is either fetchIslandPets in initData or
     * the add button. Results therefore always reach this activity through onPetsLoaded,
     * onLoadError or onIslandAction.
     */
    private val presenter: IslandWidgetManager by lazy {
        val presenter = IslandWidgetManager()
        presenter.setIslandCallbackNotNull(this)
        presenter
    }

    /**
     * The preview scale last set by the size bar. It is saved in DesktopIsLandBean and stays 1
     * until that bar reports a change.
     */
    var scale = 1f

    companion object {
        /**
         * 根据 code 启动页面
         */
        fun startWithCode(context: Context, code: String) {
            // FLAG_ACTIVITY_NEW_TASK lets this starter be called from a context that is not an
            // activity. The other three starters do not add the flag.
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                // All four starters write the source value under the same key, and
                // updateWidgetState maps each of the four values to its own widgetState label.
                putExtra(StringDecoder.decode("WlhUVV1NdFhUVw=="), code)
                putExtra(
                    StringDecoder.decode("Xl5FQFtc"),
                    StringDecoder.decode("Xl5FQFtcaFNVQV5ZXkA=")
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 根据额外配置启动页面
         */
        fun startWithExtra(context: Context, subtitle: String, code: String) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(StringDecoder.decode("WlhUVV1NdFhUVw=="), code)
                // The subtitle extra is used only when the source is this starter's value and the
                // selected pet's code matches type.
                putExtra(StringDecoder.decode("WVBSfFlUUg=="), subtitle)
                putExtra(
                    StringDecoder.decode("Xl5FQFtc"),
                    StringDecoder.decode("Xl5FQFtcaEBZVlJIRW9GWVs=")
                )
            }
            context.startActivity(intent)
        }

        fun startWithWidget(context: Context, code: String) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(StringDecoder.decode("WlhUVV1NdFhUVw=="), code)
                putExtra(
                    StringDecoder.decode("Xl5FQFtc"),
                    StringDecoder.decode("Xl5FQFtcaEFZVlBCblNdVVRCWVlGTA==")
                )
            }
            context.startActivity(intent)
        }

        fun startDefault(context: Context) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(
                    StringDecoder.decode("Xl5FQFtc"),
                    StringDecoder.decode("Xl5FQFtcaFxZXFJyWl9cXw==")
                )
            }
            context.startActivity(intent)
        }

    }

    /**
     * Called back by IslandWidgetManager with the action code that the add button passed in. Any
     * other code is ignored.
     */
    override fun onIslandAction(code: Int) {
        when (code) {
            3 -> {
                // Code 3 is the actionCode passed to handleWidgetClick from the add button. Nothing
                // is saved when no pet is selected.
                val pet = pet.getCurrentPet() ?: return
                // Each bar's current progress percentage is stored as it stands; initSwitches
                // later divides each stored value by 100 to restore the bar.
                DesktopIslandManager.apply {
                    setIslandScale(islandSizeProgress.getProgressPercent())
                    setIslandPosX(islandMarginsProgress.getProgressPercent())
                    setIslandPosY(islandTopProgress.getProgressPercent())
                }

                // The show list collects a label for each checked switch, in switch order. It is
                // joined for the second event, so with only the first and third switches checked
                // the event carries two labels.
                val show = mutableListOf<String>()
                if (islandWxSwitch.isChecked) {
                    show.add(StringDecoder.decode("y4e41LmW"))
                    DesktopIslandManager.setDateShown(); } else {
                    DesktopIslandManager.resetDateShown()
                }

                if (islandMusicSwitch.isChecked) {
                    show.add(StringDecoder.decode("xK6D1oGp"))
                    DesktopIslandManager.setChargeShown(); } else {
                    DesktopIslandManager.clearChargeShown()
                }

                if (islandChargeSwitch.isChecked) {
                    show.add(StringDecoder.decode("yLS11ayM"))
                    DesktopIslandManager.enableChargeIsland(); } else {
                    DesktopIslandManager.disableChargeIsland()
                }


                val islandView = islandPreview
                // The bean is saved only when the preview view exists. It records the preview's
                // current translated x and y, its measured unscaled size and the scale field.
                if (islandView != null) {

                    val bean = DesktopIsLandBean(
                        islandView.x, islandView.y,
                        islandView.measuredWidth, islandView.measuredHeight, scale
                    )

                    DesktopIslandManager.setIslandBean(bean)
                }

                reportEvent(
                    StringDecoder.decode("yrCF17KR0oWr14Wi1J6S37Ce35eR3Lmw1rqo3L2o"),
                    StringDecoder.decode("xbaa17KR35CW17q8")
                )
                reportEvent(
                    StringDecoder.decode("yrCF17KR0oWr17+y2bOP3YW30rWB"),
                    StringDecoder.decode("xbaa17KR35CW17q8"),
                    show.joinToString(StringDecoder.decode("wo28"))
                )

                // The dialog cannot be dismissed by tapping outside it. The pet code is persisted,
                // the island started and the success dialog shown only inside the lambda passed to
                // it.
                XPopup.Builder(this)
                    .setCancelable(false)
                    .asCustom(
                        DesktopIslandPermissionDialog(
                            this@DesktopIslandMainActivity, widgetState, widgetCode, widgetBadge,
                            {
                                // Here pet is the local selected pet, not the property. A missing
                                // widgetInfoBean stores an empty code.
                                DesktopIslandManager.setIslandPet(pet.widgetInfoBean?.widgetCode ?: "")
                                DesktopIslandManager.startIslandFromActivity(this@DesktopIslandMainActivity)
                                ToastUtils.showLong(StringDecoder.decode("yrCF17KR0oWr14Kf1Iyy3amY"))
                                updateCloseVisibility()
                                showSettingSucceedDialog()
                            }
                        )
                    )
                    .show()

            }
        }
    }


    /**
     * The base activity reads the saved pet code as its default type.
     */
    override val defaultType: String
        get() = DesktopIslandManager.getIslandPet()

    /**
     * IslandMainPet is built on petLayout here, so pet exists before anything else in this class
     * touches it.
     */
    override fun initView() {
        pet = IslandMainPet(this, petLayout)
        // 回显
        initSwitches()
    }

    /**
     * Restores the saved settings into the switches and bars. The bars take the stored percentage
     * divided by 100, so a stored 50 becomes 0.5.
     */
    private fun initSwitches() {
        islandWxSwitch.isChecked = DesktopIslandManager.isDateShown()
        islandMusicSwitch.isChecked = DesktopIslandManager.isChargeShown()
        islandChargeSwitch.isChecked = DesktopIslandManager.isChargeEnabled()
        islandSizeProgress.setProgress(DesktopIslandManager.getIslandScale() / 100f)
        islandMarginsProgress.setProgress(DesktopIslandManager.getIslandPosX() / 100f)
        islandTopProgress.setProgress(DesktopIslandManager.getIslandPosY() / 100f)

        updateCloseVisibility()
    }

    /**
     * The close button is shown only while the island is enabled. It is refreshed after restore,
     * after a save and after closing.
     */
    private fun updateCloseVisibility() {
        val isOpen = DesktopIslandManager.isIslandEnabled()
        tvCloseIsland.visibility = if (isOpen) View.VISIBLE else View.GONE
    }

    override fun initEvent() {

        imgClose.setOnClickListener { onBackPressed() }

        islandFunctionHide.setOnCheckedChangeListener { _, b ->

            if(b){
                functionViewLayout.visibility = View.VISIBLE
            }else{
                functionViewLayout.visibility = View.GONE
            }

        }

        // The event is sent at most once per second for this bar, and only when a pet is selected;
        // the preview still updates on every change. The scale grows 1.2 per 100 steps from the
        // midpoint: progress 50 gives 1.0, 100 gives 1.6 and 0 gives 0.4.
        islandSizeProgress.setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                if (DebouncingUtils.isValid(islandSizeProgress, 1000L)) {
                    if (pet.getCurrentPet() != null) {
                        reportEvent(
                            StringDecoder.decode("yrCF17KR0oWr1oig1o2c0Im00aWG"),
                            status1 = StringDecoder.decode("yrCF17KR0oWr15GK1IC9")
                        )
                    }
                }
                val d = progress - 50
                scale = 1f + (d / 100f) * 1.2f
                islandPreview.scaleX = scale
                islandPreview.scaleY = scale
            }
        })

        islandMarginsProgress.setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                if (DebouncingUtils.isValid(islandMarginsProgress, 1000L)) {
                    if (pet.getCurrentPet() != null) {
                        reportEvent(
                            StringDecoder.decode("yrCF17KR0oWr1oig1o2c0Im00aWG"),
                            status1 = StringDecoder.decode("xYat1Z6C04+U1ouK1Y2/34SZ")
                        )
                    }
                }

                // The horizontal offset is relative to the screen width minus 142dp. With that
                // width as ww, progress 90 gives d 40 and x = 0.5·ww, 100 gives 0.625·ww and 0
                // gives −0.625·ww.
                val d = progress - 50
                val ww = ScreenUtils.getScreenWidth().toFloat() - ConvertUtils.dp2px(142f)
                islandPreview.x =
                    (d / 80f) * ww
            }
        })

        islandTopProgress.setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                if (DebouncingUtils.isValid(islandTopProgress, 1000L)) {
                    if (pet.getCurrentPet() != null) {
                        reportEvent(
                            StringDecoder.decode("yrCF17KR0oWr1oig1o2c0Im00aWG"),
                            status1 = StringDecoder.decode("xYat1Z6C3paG27aF1Y2/34SZ")
                        )
                    }
                }
                // The vertical offset uses a fixed 200dp range: progress 90 moves the preview down
                // by half of 200dp in pixels, and 10 moves it up by the same amount.
                val d = progress - 50
                islandPreview.y =
                    (d / 80f) * ConvertUtils.dp2px(200f)
            }
        })

        // Nothing happens without a selected pet. Otherwise the presenter handles the click with
        // the pet's widget info and action type 3, which later arrives in onIslandAction.
        abIsland.setOnClickListener {
            val pet = pet.getCurrentPet() ?: return@setOnClickListener
            // 打点 添加小组件
            reportEvent(StringDecoder.decode("ypq717WK04+614e2"))
            presenter.handleWidgetClick(
                this,
                compat = pet.widgetInfoBean,
                actionType = 3
            )
        }

        goRepair.setOnClickListener {
            showRepairDialog()
        }

        // The close event is reported only when a pet is selected, but the island is disabled in
        // every case.
        tvCloseIsland.setOnClickListener {
            val current = pet.getCurrentPet()
            if (current != null) {
                reportEvent(StringDecoder.decode("yLSD26+U0LaF17+F1IKp"), StringDecoder.decode("yrOJ17+C"))
            }
            DesktopIslandManager.disableIsland()
            updateCloseVisibility()
        }

        // The position argument is unused. Widget state is refreshed before bindWidgetInfo, so
        // later events and dialogs carry the new pet's values.
        pet.setOnSelectedListener { pos, isRestore ->
            val pet = pet.getCurrentPet() ?: return@setOnSelectedListener
            updateWidgetState()
            // 切换组件
            bindWidgetInfo(pet.widgetInfoBean)

            if (isRestore) {
                reportEvent(StringDecoder.decode("yrCF17KR0oWr14Wi1J6S37Ce"), StringDecoder.decode("yrOJ17+C"))
            }

            // The Null pet hides the animation and stops it. Any other pet sets its image folder
            // only when it has one, then loads and plays its animation file.
            if (pet.pet == IslandPetEnum.Null) {
                islandPetLottie.visibility = View.GONE
                islandPetLottie.cancelAnimation()
            } else {
                islandPetLottie.visibility = View.VISIBLE
                if (pet.pet.lottieImageAssets.isNotEmpty()) {
                    islandPetLottie.setImageAssetsFolder(pet.pet.lottieImageAssets)
                }
                islandPetLottie.setAnimation(pet.pet.lottieFileName)
                islandPetLottie.playAnimation()
            }
        }

    }

    private fun showRepairDialog() {
        // 打点 修复入口点击
        reportEvent(StringDecoder.decode("yrCF17KR0oWr26KD2JKq3IaZ0pS/"))

        // 去修复弹窗
        XPopup.Builder(this)
            .setCancelable(false)
            .asCustom(
                DesktopIslandRepairDialog(this, widgetState, widgetCode, widgetBadge)
            )
            .show()
    }

    /**
     * With no widget info, the add button's icon is hidden; otherwise the base class decides the
     * icon from the bean.
     */
    private fun bindWidgetInfo(widgetInfoBean: WidgetInfoBean?) {
        if (widgetInfoBean == null) {
            abIsland.setIconVisible(View.GONE)
            return
        }

        super.updateVipIcon(widgetInfoBean, abIsland)
    }

    /**
     * widgetState depends on the launch source. For the extra starter it appends type when the
     * selected pet's code differs from type, and the subtitle when they match; an unknown source
     * gives an empty state.
     */
    private fun updateWidgetState() {
        val pet = pet.getCurrentPet()
        var tracked = pet?.widgetInfoBean?.widgetCode ?: ""
        widgetState = when {
            source == StringDecoder.decode("Xl5FQFtcaEBZVlJIRW9GWVs=") -> {
                if (tracked != type) {
                    StringDecoder.decode("xZ6W1Lu83paF16Wh1ICI3ZaP0b6a3aChHQ==") + type
                } else {
                    StringDecoder.decode("WVBSHw==") + subtitle
                }
            }

            source == StringDecoder.decode("Xl5FQFtcaFxZXFJyWl9cXw==") -> StringDecoder.decode("xLah17Cj0ruK")
            source == StringDecoder.decode("Xl5FQFtcaFNVQV5ZXkA=") -> StringDecoder.decode("y5C826Wb0Iy01o6b")
            source == StringDecoder.decode("Xl5FQFtcaEFZVlBCblNdVVRCWVlGTA==") -> StringDecoder.decode("xYeT16mK0LmZ1Ia4")
            else -> ""
        }

        widgetCode = tracked

        // A missing vipStatus counts as 2. Status 2 or a VIP user gets the first badge, 0 gets one
        // of two badges depending on NewAppWidgetManager.isSupported(), 1 gets another, and any
        // other value gets an empty badge.
        var vipStatus = pet?.widgetInfoBean?.vipStatus
        if (vipStatus == null) {
            vipStatus = 2
        }


        widgetBadge = if (AppStateManager.isVipUser() || vipStatus == 2) {
            StringDecoder.decode("yLS92oyA")
        } else if (vipStatus == 0) {
            if (!NewAppWidgetManager.isSupported()) {
                StringDecoder.decode("yIiP16mzFxwQZHx9")
            } else {
                StringDecoder.decode("yIiP16mz")
            }
        } else if (vipStatus == 1) {
            StringDecoder.decode("e3hg")
        } else {
            ""
        }
    }

    private fun showSettingSucceedDialog() {
        // 订阅设置成功弹窗
        XPopup.Builder(this)
            .asCustom(
                DesktopIslandSettingSuccessfulDialog(
                    this, widgetState, widgetCode, widgetBadge,
                    {
                        //获取广告配置参数
                        val adConfig = AdManager.getAdConfig()

                        // When the config or its field is null, the probability is 30.
                        // randomNumber falls in 0..99, so the ad loads for 30 of the 100 possible
                        // values, which is a 30% chance.
                        val probability = adConfig?.closedInsetScreensProbability ?: 30
                        //随机数概率
                        val randomNumber = (Math.random() * 100).toInt()
                        Tag.logDefaultTag(
                            "${
                                StringDecoder.decode("yqqh16iV0r+A17Ce2Kef0JeJ0I2c06Wh1bin3IuO1pOzyYu71oOPF9++hdCip9mot9+rjdanhQ1DUVxcVlrYjKg=")
                            }${randomNumber}${
                                StringDecoder.decode("DRHWrrXcvZbVq53Fv4fXt6/RkbLVu6rejKg=")
                            }${probability}"
                        )

                        // The slot is built to show itself once loaded, with a fresh AdSlotState
                        // as its container.
                        if (randomNumber < probability) {
                            //只有插屏广告
                            AdSlot2.AdSlotBuilder(AdTag.AD_22018)
                                .setAutoShowOnLoad()
                                .setAdContainer(AdSlotState())
                                .build()
                                .load(this@DesktopIslandMainActivity)
                        }
                    }
                )
            )
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_desktop_island_main
    }

    /**
     * The progress bar shown here is hidden by onPetsLoaded or onLoadError, whichever the
     * presenter calls.
     */
    override fun initData() {
        super.initData()

        AppStateManager.showProgressBar(activity = this)

        // 获取灵动岛列表
        presenter.fetchIslandPets()
    }

    /**
     * Every event carries the current widgetBadge, widgetState and widgetCode. Events sent before
     * the first pet selection therefore carry empty values for all three.
     */
    private fun reportEvent(
        tab: String,
        status: String = StringDecoder.decode("yrOJ17+C"),
        status1: String = "",
        module: String = StringDecoder.decode("yrCF17KR0oWr25SY2K2Q")
    ) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("QVheVWdQRFtRXFE="),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yrCF17KR0oWrAxsd"),
                category = module,
                action = status,
                label = tab,
                screen = status1,
                source = widgetBadge,
                type = widgetState,
                extra1 = widgetCode
            )
        )
    }

    override fun onLoadError(source: Int) {
        AppStateManager.hideProgressBar(this)
    }

    override fun onPetsLoaded(list: ArrayList<IslandPetBean>) {
        AppStateManager.hideProgressBar(this)

        // Selects the pet whose code matches type. The selection listener then refreshes the state
        // and the animation.
        pet.setPetsAndSelect(list, type)

        reportEvent(tab = "", status = StringDecoder.decode("y6qt172w"))
    }

    /**
     * A null intent skips the reload. Otherwise the pet view is reset only if initView has already
     * run, then the saved settings are restored and the pet list is fetched again, showing the
     * progress bar.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }

        if (this::pet.isInitialized) {
            pet.reset()
        }

        initSwitches()
        initData()
    }

}
