package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.EventNavigator
import com.bumptech.glide.Glide
import unnamed.LoginEvent
import unnamed.PageSelectedListener
import unnamed.RefreshEvent3
import unnamed.ServiceLauncher
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.UserInfoEvent

class MineFragment : BaseFragment(), PageSelectedListener {


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        if (event.isLogin) {
            val userInfo = event.userInfo
            if (view != null) {
                applyUser(userInfo)
            }
            val loginInfo = GsonUtils.toJson(userInfo)
            Tag.printLog(StringDecoder.decode("") + loginInfo)
            SPUtils.getInstance().put(
                StringDecoder.decode(""),
                loginInfo
            )
        } else {
            AppStateManager.accountInfo = null
            SPUtils.getInstance().remove(StringDecoder.decode(""))
            if (view != null) {
                showDefaultUser()
            }
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_mine
    }

    override fun onFirstShow() {
        super.onFirstShow()
        loadUserInfo()
        EventBus.getDefault().register(this)
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageStart() {
        super.onPageStart()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    override fun onPageRefresh() {
        super.onPageRefresh()
        AppStateManager.hideProgressBar()
    }

    override fun refreshDeskEntry() {
        super.refreshDeskEntry()
        val customerSwitch = AdManager.instance.adConfig?.customerSwitch
        requireView().findViewById<ImageView>(R.id.imgMineDesk).visibility = if (customerSwitch == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun bindClicks() {
        super.bindClicks()
        requireView().findViewById<Group>(R.id.gpMineLogin).setGroupClickListener {
            this@MineFragment.onLoginClick()
        }
        requireView().findViewById<TextView>(R.id.tvMineCollect)
            .setOnClickListener {
                onCollectClick()
            }
        requireView().findViewById<TextView>(R.id.tvMineDownload)
            .setOnClickListener {
                onDownloadClick()
            }
        requireView().findViewById<TextView>(R.id.tvMineAttention)
            .setOnClickListener {
                onAttentionClick()
            }
        requireView().findViewById<ImageView>(R.id.imgMineSet)
            .setOnClickListener {
                onSettingsClick()
            }
        requireView().findViewById<ImageView>(R.id.imgVip)
            .setOnClickListener {
                onVipClick()
            }

        requireView().findViewById<ConstraintLayout>(R.id.clMineHistory)
            .setOnClickListener {
                onHistoryClick()
            }

        requireView().findViewById<ConstraintLayout>(R.id.clSwitch)
            .setOnClickListener {
                onSwitchClick()
            }
        requireView().findViewById<ConstraintLayout>(R.id.clMineMake)
            .setOnClickListener {
                onMakeClick()
            }

        requireView().findViewById<ConstraintLayout>(R.id.clMineQQ)
            .setOnClickListener {
                onQQClick()
            }
        requireView().findViewById<ConstraintLayout>(R.id.clMineDouYin)
            .setOnClickListener {
                onDouYinClick()
            }
        requireView().findViewById<ConstraintLayout>(R.id.clMineKuaiShou)
            .setOnClickListener {
                onKuaiShouClick()
            }
        requireView().findViewById<ImageView>(R.id.imgMineDesk)
            .setOnClickListener {
                onDeskClick()
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent) {
        event.devicesUserInfo.let {
            if (it != null && view != null) {
                if (it.vip == 0) {
                    requireView().findViewById<TextView>(R.id.tvVipInfo).text = StringDecoder.decode("")
                    requireView().findViewById<TextView>(R.id.tvVipGuide).text = StringDecoder.decode("")
                } else {
                    requireView().findViewById<TextView>(R.id.tvVipInfo).text = it.vipDoc
                    requireView().findViewById<TextView>(R.id.tvVipGuide).text = StringDecoder.decode("")
                }
            }
        }
    }

    private fun onDeskClick() {
        DeskAct.start(
            requireContext()
        )
    }

    private fun onKuaiShouClick() {
        ServiceLauncher.launch(requireActivity(), LinkType.KUAI_SHOU)
    }

    private fun onDouYinClick() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        ServiceLauncher.launch(requireActivity(), LinkType.DOU_YIN)
    }

    private fun onQQClick() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        ServiceLauncher.launch(requireActivity(), LinkType.QQ_GROUP)
    }

    private fun onVipClick() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        EventNavigator
            .navigate(
                requireContext(),
                EventHelper().apply { fromPage = StringDecoder.decode("") }
            )
    }

    private fun onAttentionClick() {
        context?.let {
            startActivity(Intent(it, MyAttentionSubjectAct::class.java))
        }
    }

    private fun onSettingsClick() {
        startActivity(Intent(requireContext(), SettingsActivity::class.java))
    }

    private fun onSwitchClick() {
        startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
    }

    private fun onMakeClick() {
        startActivity(Intent(requireContext(), MakeHistoryListActivity::class.java))
    }

    private fun onDownloadClick() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        startActivity(buildWallPaperIntent(3))
    }

    private fun onCollectClick() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        startActivity(buildWallPaperIntent(1))
    }

    private fun buildWallPaperIntent(pagePosition: Int): Intent {
        val intent = Intent(context, WallPaperListAct::class.java)
        val value = when (pagePosition) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        intent.putExtra(StringDecoder.decode(""), value)
        return intent
    }

    private fun onHistoryClick() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        startActivity(Intent(requireContext(), HasSetHistoryActivity::class.java))
    }

    private fun onLoginClick() {
        if (!AppStateManager.hasAccountInfo()) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            XPopup
                .Builder(requireContext())
                .asCustom(LoginDialog(requireContext()))
                .show()
        }
    }

    private fun loadUserInfo() {
        val accountInfo = AppStateManager.loadAccountInfo()
        if (accountInfo != null) {
            applyUser(accountInfo)
        }
    }

    private fun applyUser(userInfo: UserInfo2?) {
        val headPic = userInfo?.userProfile?.avatarUrl
        val userName = userInfo?.userProfile?.nickname
        requireView().findViewById<TextView>(R.id.tvMineName).text = userName ?: ""
        if (headPic != null) {
            Glide.with(requireContext())
                .load(headPic)
                .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent3) {

    }

    private fun showDefaultUser() {
        Glide.with(this)
            .load(R.mipmap.ic_mine_default_head_pic)
            .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        requireView().findViewById<TextView>(R.id.tvMineName).text =
            StringDecoder.decode("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
