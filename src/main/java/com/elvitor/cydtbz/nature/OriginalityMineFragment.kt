/*
 * Shows the signed-in user's profile area and routes its entries to the VIP flow, reporting, app
 * switching, history and customer service. Account info is read once at view creation to fill the
 * nickname, avatar and user label. Changes arrive through EventBus: a LoginEvent either binds and
 * saves the profile or clears it and resets the views, and a UserInfoEvent toggles the VIP entry
 * and nickname colour. The bus registration in initView is paired with unregistration in
 * onDestroyView, so the handlers touch binding only while the view exists.
 */
package com.elvitor.cydtbz.nature

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.databinding.OriginalityFragmentMineBinding
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.DimenUtils
import unnamed.EventNavigator
import unnamed.ImageLoader
import unnamed.LoginEvent
import unnamed.LoginLabels
import unnamed.UserInfo2
import unnamed.ReportHelper
import unnamed.ServiceLauncher
import unnamed.StringDecoder
import unnamed.UserInfoEvent

class OriginalityMineFragment : BaseVBFragment<OriginalityFragmentMineBinding, ViewModel>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OriginalityFragmentMineBinding {
        return OriginalityFragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Both @Subscribe handlers below write to binding, so registration must not outlive the
        // view; onDestroyView undoes it.
        EventBus.getDefault().register(this)

        // 初始化用户信息
        val accountInfo = AppStateManager.loadAccountInfo()
        // With no stored account or no profile nothing is bound, and the nickname, avatar and
        // login button keep their inflated state.
        accountInfo?.userProfile?.let { profile ->
            bindUserInfo(profile)
        }

        // 设置点击事件
        binding.vipEntry.setOnClickListener {
            // The helper carries only a fromPage value into EventNavigator; no other field is set
            // here.
            val helper = EventHelper()
            helper.fromPage = (
                StringDecoder.decode("xbaa1byP3rC/1L281qq2")
            )
            EventNavigator.navigate(requireContext(), helper)
        }

        // Avatar, nickname and login button all lead to showLoginDialog, which returns without a
        // dialog once account info exists.
        binding.avatar.setOnClickListener {
            showLoginDialog()
        }

        binding.nickname.setOnClickListener {
            showLoginDialog()
        }

        binding.loginButton.setOnClickListener {
            showLoginDialog()
        }

        binding.reportEntry.setOnClickListener {
            ReportHelper.reportBasicInfo(requireContext())
        }

        binding.appSwitchEntry.setOnClickListener {
            startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
        }

        binding.makeHistoryEntry.setOnClickListener {
            startActivity(Intent(requireContext(), MakeHistoryListActivity::class.java))
        }

        binding.customerServiceEntry.setOnClickListener {
            ServiceLauncher.launch(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)
        }

        // 设置VIP标签
        val accountInfoVip = AppStateManager
        // The label is chosen once when the view is set up; neither event handler below updates
        // it.
        binding.userLabel.text = if (accountInfoVip.isPaidUser()) {
            LoginLabels.getPrimaryLabel()
        } else {
            LoginLabels.getSecondaryLabel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        if (event.isLogin) {
            val userInfo = event.userInfo
            userInfo?.userProfile?.let { profile ->
                bindUserInfo(profile)
            }

            // 保存用户信息
            val jsonString = GsonUtils.toJson(userInfo)
            Tag.logDefaultTag(
                StringDecoder.decode("yY6t15Wh0K201ayW1I2n3IaW0bGd2pGrEA==") + jsonString
            )
            SPUtils.getInstance().put(StringDecoder.decode("eGJ1YGdweXF/"), jsonString)
        } else {
            // 退出登录
            AppStateManager.accountInfo = null
            SPUtils.getInstance().remove(StringDecoder.decode("eGJ1YGdweXF/"))
            // Reverses bindUserInfo: nickname hidden, placeholder avatar, login button shown
            // again.
            showLoggedOutState()
            ToastUtils.showShort(StringDecoder.decode("yIaC27i50rCK1ayW1I2n"))
        }
    }

    /**
     * A null profile changes nothing; otherwise the nickname is shown, the avatar loads at 100dp
     * converted to pixels, and the login button is hidden.
     */
    private fun bindUserInfo(profile: UserInfo2.UserProfile?) {
        profile?.let {
            binding.nickname.visibility = View.VISIBLE

            binding.avatar.apply {
                ImageLoader.loadImage(
                    this,
                    it.avatarUrl,
                    DimenUtils.dp2px(100, requireContext())
                )
            }

            binding.nickname.apply {
                text = it.nickname
            }

            binding.loginButton.visibility = View.GONE
        }
    }

    private fun showLoginDialog() {
        val accountInfo = AppStateManager
        // A logged-in user tapping the profile area gets no dialog.
        if (accountInfo.hasAccountInfo()) {
            return // 已经登录，不需要显示登录对话框
        }

        XPopup.Builder(requireContext())
            .asCustom(LoginDialog(requireContext()))
            .show()
    }

    private fun showLoggedOutState() {
        binding.nickname.visibility = View.GONE
        binding.avatar.setImageResource(R.mipmap.kxff)
        binding.loginButton.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoEvent) {
        event.devicesUserInfo?.let { userInfo ->
            if (userInfo.vip == 0) {
                binding.vipEntry.visibility = View.VISIBLE
                binding.nickname.setTextColor(Color.BLACK)
            } else {
                binding.vipEntry.visibility = View.GONE
                binding.nickname.setTextColor(Color.parseColor(StringDecoder.decode("Dnd0cAELcg==")))
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
