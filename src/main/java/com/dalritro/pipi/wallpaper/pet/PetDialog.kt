/*
 * Shows a full-screen floating overlay for a pet, built from an inflated layout and added straight
 * through the system WindowManager rather than hosted by an Activity. Callers construct the
 * dialog, then call show, which adds the window and loads the stored voice and progress settings
 * into its views; dismiss saves the slider value and removes that window. Each of the three
 * buttons and the voice checkbox reports an analytics event before acting. The slider only records
 * its latest value in newProgress, which is written to SwitchSettings when dismiss runs.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import unnamed.EncodedStrings
import unnamed.PetManager
import unnamed.SwitchSettings

/**
 * 宠物对话框管理类 - 负责宠物浮动窗口的显示和交互
 */
class PetDialog(context: Context) {
    /**
     * 上下文对象，用于创建视图和服务
     */
    var context: Context = context

    /**
     * 窗口根视图，包含对话框的所有UI元素
     */
    private val rootView: ViewGroup = LayoutInflater.from(context).inflate(R.layout.layout_pet_dialog, null) as ViewGroup

    /**
     * 窗口布局参数，延迟创建
     */
    private val layoutParams by lazy { createWindowParams() }

    /**
     * 新的进度值，用于记录用户拖动后的进度值
     */
    private var newProgress = 50

    /**
     * 原始进度值，用于比较进度变化
     */
    private var originalProgress = 50

    /**
     * 是否正在刷新视图，刷新时忽略复选框的状态变化回调
     */
    private var isRefreshing = false

    /**
     * 初始化方法，设置所有监听器
     */
    init {
        // Closing removes the window, which also saves the slider value through dismiss, and then
        // asks PetManager to recall all pets.
        this.rootView.findViewById<ImageView>(R.id.imgPetDialogClose).setOnClickListener { view ->
            AnalyticsEventTracker.trackEvent(
                EncodedStrings.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    EncodedStrings.decode("yJ+Q1bGQBhkA"),
                    EncodedStrings.decode("yJ+Q1bGQ0r2v2raQ1IyL35Og"),
                    EncodedStrings.decode("yLSD26+U"),
                    EncodedStrings.decode("yrOJ17+C")
                )
            )
            dismiss()
            PetManager.recallAll()
        }

        // Does the same dismiss and recall as the close button, then opens MainActivity.
        this.rootView.findViewById<ImageView>(R.id.imgPetDialogWallpaper).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                EncodedStrings.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    EncodedStrings.decode("yJ+Q1bGQBhkA"),
                    EncodedStrings.decode("yJ+Q1bGQ0r2v2raQ1IyL35Og"),
                    EncodedStrings.decode("y7yS15u40I2I"),
                    EncodedStrings.decode("yrOJ17+C")
                )
            )
            dismiss()
            PetManager.recallAll()
            val intent = Intent(this.context, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity,
            // and Android requires this flag to start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.context.startActivity(intent)
        }

        // This button only dismisses the window; unlike the other two buttons it does not call
        // PetManager.recallAll.
        this.rootView.findViewById<ImageView>(R.id.imgPetDialogClosePet).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                EncodedStrings.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    EncodedStrings.decode("yJ+Q1bGQBhkA"),
                    EncodedStrings.decode("yJ+Q1bGQ0r2v2raQ1IyL35Og"),
                    EncodedStrings.decode("yLSD26+U0pmQ1byE"),
                    EncodedStrings.decode("yrOJ17+C")
                )
            )
            dismiss()
        }

        this.rootView.findViewById<CheckBox>(R.id.cbWallpaperVoice).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshing) return@setOnCheckedChangeListener
            AnalyticsEventTracker.trackEvent(
                EncodedStrings.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    EncodedStrings.decode("yJ+Q1bGQBhkA"),
                    EncodedStrings.decode("yJ+Q1bGQ0r2v2raQ1IyL35Og"),
                    EncodedStrings.decode("y5C826Wb0pSx1Y+V1JOC0aaE"),
                    EncodedStrings.decode("yrOJ17+C")
                )
            )
            // The box is checked when the guide is not shown, so checking stores false and
            // unchecking stores true. Checking then calls startVideoWallpaperRefresh and
            // unchecking calls startVideoWallpaperService, but either call happens only when
            // ActionLogger.canLog() returns true.
            if (isChecked) {
                WallPaperModuleHelper.setGuideShown(false)
                if (ActionLogger.canLog()) {
                    WallPaperModuleHelper.startVideoWallpaperRefresh(this.context)
                }
            } else {
                WallPaperModuleHelper.setGuideShown(true)
                if (ActionLogger.canLog()) {
                    WallPaperModuleHelper.startVideoWallpaperService(this.context)
                }
            }
        }

        // Dragging only updates newProgress here; nothing is persisted until dismiss.
        this.rootView.findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                this@PetDialog.newProgress = progress
            }
        })
    }

    /**
     * 窗口管理器，延迟获取系统服务
     */
    private val windowManager by lazy {
        // This is declared after the init block, but only click handlers, show and dismiss read
        // it, and they run after construction has finished, so the lazy delegate exists by then.
        this.context.getSystemService(EncodedStrings.decode("WlheVldO")) as WindowManager
    }

    /**
     * 创建窗口参数
     * @return 配置好的布局参数
     */
    private fun createWindowParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        // On API 26 and later, app overlay windows must use TYPE_APPLICATION_OVERLAY; older
        // versions fall back to TYPE_PHONE.
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        params.flags = 2951080
        params.format = 1
        params.alpha = 1f
        // The window is sized to the full screen and placed at offset 0,0, so the overlay covers
        // the whole display.
        params.width = ScreenUtils.getScreenWidth()
        params.height = ScreenUtils.getScreenHeight()
        params.gravity = 8388659
        params.x = 0
        params.y = 0
        return params
    }

    /**
     * 关闭对话框，移除窗口并保存进度
     */
    fun dismiss() {
        // The event fires only when the slider value differs from the one loaded at show time. For
        // example, if 50 was loaded and the bar was dragged to 70, the event fires and 70 is
        // saved. newProgress is saved whether or not it changed.
        if (originalProgress != newProgress) {
            AnalyticsEventTracker.trackEvent(
                EncodedStrings.decode("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    EncodedStrings.decode("yJ+Q1bGQBhkA"),
                    EncodedStrings.decode("yJ+Q1bGQ0r2v2raQ1IyL35Og"),
                    EncodedStrings.decode("yque2rqd3re/1K2j1IqU"),
                    EncodedStrings.decode("yrOJ17+C")
                )
            )
        }
        SwitchSettings.setPetProgress(newProgress)
        windowManager.removeView(rootView)
    }

    /**
     * 显示对话框，添加窗口并刷新视图
     * @param petBean 宠物数据
     * @return 对话框实例
     */
    fun show(petBean: PetBean): PetDialog {
        AnalyticsEventTracker.trackEvent(
            EncodedStrings.decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                EncodedStrings.decode("yJ+Q1bGQBhkA"),
                EncodedStrings.decode("yJ+Q1bGQ0r2v2raQ1IyL35Og"),
                action = EncodedStrings.decode("y6qt172w"),
                label = petBean.wallpaperName ?: ""
            )
        )
        // If addView throws, refreshViews is skipped and the exception is swallowed. show still
        // returns this, so callers can chain calls on the result.
        try {
            windowManager.addView(rootView, layoutParams)
            refreshViews()
        } catch (e: Exception) {}
        return this
    }

    /**
     * 刷新视图，加载最新配置
     */
    private fun refreshViews() {
        // Setting the box here fires the checked-change listener, so isRefreshing makes the
        // listener skip the voice event and the wallpaper service while the stored state loads.
        isRefreshing = true
        try {
            rootView.findViewById<CheckBox>(R.id.cbWallpaperVoice).isChecked = !WallPaperModuleHelper.isGuideShown()
        } finally {
            isRefreshing = false
        }
        // The stored value is divided by 100 before it goes to the bar, so a stored 50 becomes
        // 0.5f. Keeping it in originalProgress lets dismiss tell whether the user moved the
        // slider.
        originalProgress = SwitchSettings.getPetProgress()
        rootView.findViewById<DragProgressBar>(R.id.dragProgress).setProgress(originalProgress.toFloat() / 100)
    }
}
