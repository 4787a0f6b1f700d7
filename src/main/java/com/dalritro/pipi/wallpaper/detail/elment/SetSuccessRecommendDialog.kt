package com.dalritro.pipi.wallpaper.detail.elment

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.fragment.SetSuccessRecommendItemFragment
import com.dalritro.pipi.wallpaper.detail.model.SetSuccessRecommendTabBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsEventTracker
import unnamed.ClickCallback
import unnamed.DialogDismissEvent
import unnamed.DialogShowEvent
import unnamed.StringDecoder
import unnamed.TabRepository

/**
 * 设置成功推荐弹窗
 */
class SetSuccessRecommendDialog(
    activity: FragmentActivity,
    var setSuccessScene: SetSuccessScene,
    var bean: BaseBean,
) : BaseFullScreenPopupView(activity) {
    var activity: FragmentActivity = activity
    private var tabNames = ArrayList<String>()
    private var fragments = ArrayList<Fragment>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    var setSuccessRecommendClickCallback: ClickCallback? = null
    private val tabRepository = TabRepository()
    private val vpAdapter by lazy { ViewPagerFragmentAdapter(this@SetSuccessRecommendDialog.activity) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_success_recommend
    }

    private fun initView() {
        // 根据场景显示/隐藏语音开关并初始化状态
        when (setSuccessScene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).text =
                    StringDecoder.decode("")
                val guideShown = !WallPaperModuleHelper.isGuideShown()
                this.updateVoiceSwitch( guideShown)
            }
            SetSuccessScene.TEXT_LOCK -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).text =
                    StringDecoder.decode("")
                val guideShown = TextLockManager.isGuideShown()
                this.updateVoiceSwitch( guideShown)
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility =
                    View.GONE
            }
        }
        findViewById<ViewPager2>(R.id.viewPager).adapter = vpAdapter
        tabLayoutMediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            if (position < tabNames.size && context != null) {
                val tabName = tabNames[position]
                val tabItemView = LayoutInflater.from(context)
                    .inflate(R.layout.tab_item_set_success_recommend, null)
                tabItemView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.apply {
                        text = tabName
                    }
                }
                tab.setCustomView(tabItemView)
                //初始默认选第一个
                if (position == 0) {
                    tabItemView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabItemView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initListener() {
        //关闭
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode("")
                )
            )
            dismiss()
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // 上报 Tab 选中事件
                reportTabClick(tab)
                //修改当前tab样式
                tab.customView?.apply {
                    // 当前选中状态
                    findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //修改当前tab样式
                tab?.customView?.apply {
                    // 当前未选中状态
                    this.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    this.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        //开启
        findViewById<FrameLayout>(R.id.flOpenVoice).setOnClickListener {
            this.updateVoiceSwitch( true)
            // 保存开关状态
            when (setSuccessScene) {
                SetSuccessScene.DYNAMIC_WALLPAPER -> WallPaperModuleHelper.setGuideShown( false)
                SetSuccessScene.TEXT_LOCK -> TextLockManager.markGuideShown()
                else -> {}
            }
        }
        // 关闭
        findViewById<FrameLayout>(R.id.flCloseVoice).setOnClickListener {
            this.updateVoiceSwitch( false)
            // 保存开关状态
            when (setSuccessScene) {
                SetSuccessScene.DYNAMIC_WALLPAPER ->  WallPaperModuleHelper.setGuideShown( true)
                SetSuccessScene.TEXT_LOCK -> TextLockManager.clearGuideShown()
                else -> {}
            }
        }
    }

    private fun updateVoiceSwitch(isOpen: Boolean) {
        if (isOpen) {
            // 语音提示：关闭态变灰，开启态选中
            findViewById<TextView>(R.id.tv21).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_un_sel)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c102)
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_sel)
            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c102_s1_black)
        } else {
            // 语音提示：开启态变灰，关闭态选中
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_sel)
            findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c102_s1_black)
            findViewById<TextView>(R.id.tv22).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_un_sel)
            findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c102)
        }
    }

    override fun onCreate() {
        super.onCreate()
        this.initView()
        this.initListener()
        // 请求 Tab 列表
        tabRepository.fetchTabs(getOptionType()) { list ->
            list?.apply { this@SetSuccessRecommendDialog.addTabs(this) }
        }
    }

    private fun addTabs(it: List<SetSuccessRecommendTabBean>) {
        for (bean in it) {
            if (TextUtils.isEmpty(bean.tabCode) || TextUtils.isEmpty(bean.tabName)) continue
            tabNames.add(bean.tabName!!)
            fragments.add(SetSuccessRecommendItemFragment().apply {
                setTabCode(bean.tabCode!!)
                setBean(this@SetSuccessRecommendDialog.bean)
                setSetSuccessScene(this@SetSuccessRecommendDialog.setSuccessScene)
                //条目点击
                setClickCallback(object : ClickCallback {
                    override fun onItemClick(item: BaseBean, from: String) {
                        this@SetSuccessRecommendDialog.dismiss()
                        this@SetSuccessRecommendDialog.setSuccessRecommendClickCallback?.onItemClick(item, from)
                    }
                })
            })
        }
        vpAdapter.setFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator?.attach()
    }

    // 上报 Tab 点击事件
    private fun reportTabClick(tab: TabLayout.Tab) {
        val tabName = tabNames[tab.position]
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = tabName
            )
        )
    }

    override fun onShow() {
        super.onShow()
        if (DetailActivity.accessor.isEnabled) {
            EventBus.getDefault().post(DialogShowEvent())
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (DetailActivity.accessor.isEnabled) {
            EventBus.getDefault().post(DialogDismissEvent())
        }
    }

    private fun getOptionType(): String {
        return when (setSuccessScene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> StringDecoder.decode("")
            SetSuccessScene.TEXT_LOCK -> StringDecoder.decode("")
            SetSuccessScene.DECORATE_WALLPAPER -> StringDecoder.decode("")
            SetSuccessScene.DESKTOP_THEME -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }
}
