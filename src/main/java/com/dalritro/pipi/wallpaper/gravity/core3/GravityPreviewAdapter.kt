package com.dalritro.pipi.wallpaper.gravity.core3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.RenderObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects.ThemesListObject
import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.preview.GLSurfaceView4D
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdChecker
import unnamed.AdListener
import unnamed.AdSlot2
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.PermissionCallback
import unnamed.GravityInfo
import com.bumptech.glide.Glide
import unnamed.PayCallback
import unnamed.ReportChannel
import unnamed.ReportEvent
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.SceneOptions
import unnamed.StringDecoder
import unnamed.UnlockListener
import unnamed.UnlockTask

/**
 * 重力壁纸预览列表适配器
 *
 * 继承 BaseQuickAdapter，负责管理引力壁纸的预览列表展示，
 * 包括预览视图创建、解锁请求、应用壁纸设置等核心功能。
 * 支持四维引力效果的实时预览和壁纸设置。
 */
class GravityPreviewAdapter() : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity_preview), LoadMoreModule {

    // 预览视图组件
    private var previewBackground: ImageView? = null
    private var glSurfaceView: GLSurfaceView4D? = null
    private lateinit var activity: GravityPreviewActivity
    private var previewLayout: FrameLayout? = null

    // 当前选中位置
    private var selectedPosition: Int = -1
    // 项目视图持有者缓存
    private val holderMap = HashMap<Int, BaseViewHolder>()

    /**
     * 请求解锁预览
     */
    private fun requestUnlockPreview() {
        val task = UnlockTask(object : UnlockListener {
            override fun onFailure(unlockId: Int) {
                AppStateManager.hideProgressBar()
                val currentBean = getItem(selectedPosition)
                if (currentBean.id != unlockId) return
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(unlockId: Int) {
                val currentBean = getItem(selectedPosition)
                if (currentBean.id != unlockId) return
                AppStateManager.hideProgressBar()
                holderMap[selectedPosition]?.itemView?.findViewById<BoomTextView>(R.id.tvSetWallpaper)?.isEnabled = true
                holderMap[selectedPosition]?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)?.visibility = View.GONE
                resetPreview()
            }
        })
        task.start(getItem(selectedPosition))
    }

    /**
     * 应用壁纸
     */
    private fun applyWallpaper() {
        val currentBean = getItem(selectedPosition)
        val gravityInfo = GravityInfo(currentBean)
        if (AdChecker.checkAllowed(context)) {
            WallPaperModuleHelper.notifySetSuccess(
                activity, SetSuccessScene.WALLPAPER_3D,
                currentBean, activity.pageTag
            )
            SPUtils.getInstance().put(StringDecoder.decode(""), gravityInfo.filePath.toString())
            SPUtils.getInstance().put(StringDecoder.decode(""), gravityInfo.fileName.toString())
        }
        AdChecker.showAd(activity, 200, AdChecker.Payload(
            gravityInfo.filePath, gravityInfo.fileName,
            WallPaperModuleHelper.getVideoWallpaperDir()
        ))
    }

    /**
     * 显示广告再应用
     */
    private fun showAdThenApply() {
        val currentBean = getItem(selectedPosition)
        WallPaperModuleHelper.showSupportAuthorDialog(activity, EventHelper().apply {
            this.bean = currentBean
            actionType = 4
            fromPage = StringDecoder.decode("")
        }, object : PermissionCallback {
            override fun onGranted() {
                AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
                val adSlot = AdSlot2.AdSlotBuilder(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    AdType.MOTIVATIONAL
                )
                    .setAutoShowOnLoad()
                    .setListener(object : AdListener() {
                        private var wallpaperApplied = false

                        private fun applyWallpaperOnce() {
                            if (wallpaperApplied) return
                            wallpaperApplied = true
                            applyWallpaper()
                        }

                        override fun onAdShown(slot: AdSlot2) {
                            AppStateManager.hideProgressBar()
                        }

                        override fun onAdRewarded(slot: AdSlot2) {
                            AppStateManager.hideProgressBar()
                            applyWallpaperOnce()
                        }

                        override fun onAdClosed(slot: AdSlot2) {
                            val newProps = AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                null, 0, null, null, null, null, 0L, null
                            )
                            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), newProps)
                            applyWallpaperOnce()
                        }

                        override fun onAdFailed(slot: AdSlot2) {
                            val newProps = AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                null,
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                null, 0, null, null, null, null, 0L, null
                            )
                            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), newProps)
                            AppStateManager.hideProgressBar()
                            applyWallpaperOnce()
                        }
                    })
                    .build()
                adSlot.load(activity)
            }
        })
    }

    /**
     * 处理项目点击事件
     */
    private fun handleBeanClick(bean: GravityBean) {
        ReportSender.send(ReportEvent(
            bean.id.toString(),
            ReportChannel.channel(),
            ReportSource.source()
        ).apply {
            firstDayFlag = AppStateManager.getFirstDayFlag().toString()
            sex = AppStateManager.getSex().toString()
        })
        if (canShowAd()) {
            WallPaperModuleHelper.checkPayPermission(activity, EventHelper().apply {
                this.bean = bean
                actionType = 4
                beanType = StringDecoder.decode("")
                fromPage = StringDecoder.decode("")
            }, object : PayCallback<Int, Int> {
                override fun onSuccess(actionType: Int) = applyNow(actionType)

                override fun onFailure(actionType: Int) = showAdNow(actionType)

                private fun applyNow(actionType: Int) {
                    applyWallpaper()
                }

                private fun showAdNow(actionType: Int) {
                    showAdThenApply()
                }
            })
        } else applyWallpaper()
    }

    /**
     * 绑定项目数据
     */
    private fun bindItem(holder: BaseViewHolder, bean: GravityBean) {
        if (bean.vipFeatures == 1) holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.VISIBLE
        else holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).visibility = View.GONE
        Glide.with(context).load(bean.previewImage).into(holder.itemView.findViewById<ImageView>(R.id.previewBackground))
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setBackgroundResource(
            if (AppStateManager.isLoggedIn()) {
                R.drawable.bg_theme_c35_nature
            } else {
                R.drawable.bg_common_button_c35
            }
        )
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener {
            if (!DebouncingUtils.isValid(it, 1000)) return@setOnClickListener
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                bean.id.toString(),
                AppStateManager.getSex(),
                null,
                GravityPreviewActivity.instance().info,
                null, null, 0L, null
            ))
            if (!AppStateManager.isEligibleUser()) {
                handleBeanClick(bean)
            } else {
                PermissionHelper.requestPermission4RW(activity, object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        handleBeanClick(bean)
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }
    }

    /**
     * 检查是否可以显示广告
     */
    private fun canShowAd(): Boolean {
        return AdManager.canShowAd() &&
                !AppStateManager.isVipMember() &&
                !AppStateManager.isMonthlyVip() &&
                !AppStateManager.hasSpecialVip() &&
                (AppStateManager.isVariantMatched(288) ||
                        !WallPaperModuleHelper.shouldShowVipGuide())
    }

    /**
     * 转换数据到视图
     */
    override fun convert(holder: BaseViewHolder, bean: GravityBean) {
        holderMap[holder.layoutPosition] = holder
        bindItem(holder, bean)
    }

    /**
     * 显示预览视图
     */
    private fun showPreviewView() {
        val currentBean = getItem(selectedPosition)
        val gravityInfo = GravityInfo(currentBean)
        val themesList = ThemesListObject(
            WallPaperModuleHelper.getVideoWallpaperDir(),
            gravityInfo.filePath
        )
        val renderObject = RenderObject(gravityInfo.fileName)
        val sceneOptions = SceneOptions.create(renderObject, themesList)
        glSurfaceView = GLSurfaceView4D(context, themesList, sceneOptions)

        val previewView = holderMap[selectedPosition]!!.itemView.findViewById<FrameLayout>(R.id.previewView)
        previewView.removeAllViews()
        previewView.addView(glSurfaceView, FrameLayout.LayoutParams(-1, -1))

        AnimationUtils.fadeTo(previewBackground!!, AnimationUtils.AnimationState.STATE_HIDDEN, 1200L)
    }

    fun setActivity(activity: GravityPreviewActivity) {
        this.activity = activity
    }

    fun setPreviewLayout(layout: FrameLayout) {
        previewLayout = layout
    }

    /**
     * 预览指定位置的壁纸
     */
    fun selectPreview(position: Int) {
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            null,
            StringDecoder.decode(""),
            null,
            null,
            0,
            null,
            GravityPreviewActivity.instance().info,
            null,
            null,
            0L,
            null
        ))
        val bean = data[position]
        ReportSender.send(ReportEvent(
            bean.id.toString(),
            ReportChannel.channel(),
            ReportSource.fallbackSource()
        ).apply {
            firstDayFlag = AppStateManager.getFirstDayFlag().toString()
            sex = AppStateManager.getSex().toString()
        })
        selectedPosition = position
        Tag.log(StringDecoder.decode("") + selectedPosition)
        holderMap[selectedPosition]!!.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.VISIBLE
        requestUnlockPreview()
    }

    /**
     * 释放预览资源
     */
    fun releasePreview() {
        glSurfaceView?.releaseSurface()
        glSurfaceView = null
    }

    /**
     * 重置预览状态
     */
    private fun resetPreview() {
        glSurfaceView?.releaseSurface()
        glSurfaceView = null
        previewBackground?.visibility = View.VISIBLE
        if (selectedPosition != -1) {
            previewBackground = holderMap[selectedPosition]!!.itemView.findViewById<ImageView>(R.id.previewBackground)
            previewBackground!!.post(this::showPreviewView)
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                null,
                getItem(selectedPosition)?.id.toString(),
                AppStateManager.getSex(),
                null,
                GravityPreviewActivity.instance().info,
                null, null, 0L, null
            ))
        }
    }
}
