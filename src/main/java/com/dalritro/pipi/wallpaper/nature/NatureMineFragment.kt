package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.CaseNumberTextView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.SettingsActivity
import com.dalritro.pipi.wallpaper.mine.WallPaperListAct
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.EventNavigator
import unnamed.FragmentHost
import com.bumptech.glide.Glide
import unnamed.LoginEvent
import unnamed.LoginLabels
import unnamed.ServiceLauncher
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.UserInfoEvent

class NatureMineFragment : BaseFragment(), FragmentHost {
    var viewPagerAdapter: ViewPagerFragmentAdapter? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(kn: LoginEvent) {
        if (kn.isLogin) {
            val q = kn.userInfo
            updateUserView(q)
            val s = GsonUtils.toJson(q)
            Tag.logDefaultTag(
                StringDecoder.decode("") + s
            )
            SPUtils.getInstance().put(StringDecoder.decode(""), s)
        } else {
            AppStateManager.accountInfo = null
            SPUtils.getInstance().remove(StringDecoder.decode(""))
            showDefaultUser()
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hn: UserInfoEvent) {
        val info = hn.devicesUserInfo
        if (info != null) {
            if (info.vip == 0) {
                requireView().findViewById<TextView>(R.id.tvVipInfo).setText(
                    StringDecoder.decode("")
                )
                requireView().findViewById<TextView>(R.id.tvVipGuide).setText(
                    StringDecoder.decode("")
                )
            } else {
                requireView().findViewById<TextView>(R.id.tvVipInfo).setText(info.vipDoc)
                requireView().findViewById<TextView>(R.id.tvVipGuide).setText(
                    StringDecoder.decode("")
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_mine_nature
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        requireView().findViewById<Group>(R.id.gpMineLogin).setGroupClickListener(
            View.OnClickListener {
                onLoginClick(
                    this,
                    it
                )
            })
        requireView().findViewById<ConstraintLayout>(R.id.clSet)
            .setOnClickListener {
                onSettingsClick(
                    this,
                    it
                )
            }
        requireView().findViewById<ConstraintLayout>(R.id.clMineVip).setOnClickListener {
            onVipClick(
                this,
                it
            )
        }
        requireView().findViewById<ConstraintLayout>(R.id.clSwitch).setOnClickListener {
            onAppSwitchClick(
                this,
                it
            )
        }
        requireView().findViewById<ConstraintLayout>(R.id.clMineQQ).setOnClickListener {
            onQqClick(
                this,
                it
            )
        }
    }

    private fun onAppSwitchClick(mineFragment: NatureMineFragment, view: View) {
        startActivity(
            Intent(
                requireContext(),
                AppSwitchActivity::class.java
            )
        )
    }

    private fun onQqClick(mineFragment: NatureMineFragment, view: View) {
        ServiceLauncher.launch(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)
    }

    private fun onLoginClick(mineFragment: NatureMineFragment, view: View) {
        if (!AppStateManager.hasAccountInfo()) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""), AnalyticsEventTracker
                    .buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
            )
            XPopup.Builder(requireContext()).asCustom(
                LoginDialog(
                    requireContext()
                )
            ).show()
        }
    }

    private fun onSettingsClick(mineFragment: NatureMineFragment, view: View) {
        startActivity(
            Intent(
                requireContext(),
                SettingsActivity::class.java
            )
        )
    }

    private fun onVipClick(mineFragment: NatureMineFragment, view: View) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""), AnalyticsEventTracker
                .buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
        )
        EventNavigator.navigate(
            requireContext(),
            EventHelper().apply {
                fromPage = StringDecoder.decode("")
            }
        )
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ConstraintLayout>(R.id.clMineVip).visibility =
            if (AppStateManager.isPaidUser()) View.GONE else View.VISIBLE
        requireView().findViewById<CaseNumberTextView>(R.id.tvCaseView).text =
            if (AppContextHolder.getChannelCode() == StringDecoder.decode("")) LoginLabels
                .getPrimaryLabel() else LoginLabels.getSecondaryLabel()
    }

    override fun onVisible() {
        super.onVisible()
        restoreUserInfo()
        EventBus.getDefault().register(this)
    }

    private fun restoreUserInfo() {
        val string = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(string)) {
            val q: UserInfo2? = GsonUtils.fromJson(
                string,
                UserInfo2::class.java
            )
            Tag.logDefaultTag(
                StringDecoder.decode("") + q
            )
            AppStateManager.accountInfo = q
            updateUserView(q)
        }
    }

    private fun updateUserView(q: UserInfo2?) {
        val root = view ?: return
        val userProfile = q?.userProfile
        val s1 = userProfile?.avatarUrl
        val s = userProfile?.nickname
        root.findViewById<TextView>(R.id.tvMineName).text = s ?: ""
        if (s1 != null) Glide.with(requireContext()).load(s1).into(
            root.findViewById<CircleImageView>(
                R.id.imgMineHead
            )
        )
    }

    override fun refreshVipState() {
        super.refreshVipState()
        AppStateManager.hideProgressBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(
            this
        )
    }

    override fun onPositionChanged(i: Int) {
    }

    private fun createWallPaperListIntent(i: Int): Intent {
        val intent: Intent = Intent(context, WallPaperListAct::class.java)
        val s = when(i) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        intent.putExtra(StringDecoder.decode(""),s)
        return intent
    }

    private fun showDefaultUser() {
        if (view == null) return
        Glide.with(this)
            .load(R.mipmap.ic_mine_default_head_pic)
            .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        requireView().findViewById<TextView>(R.id.tvMineName).text =
            StringDecoder.decode("")
    }
}
