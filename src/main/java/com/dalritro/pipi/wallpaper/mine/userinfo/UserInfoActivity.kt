/*
 * Shows profile rows (avatar, nickname, gender, age) and lets the user change gender and age
 * through popup dialogs. setupUserInfoViews runs at the end of initView and fills the row titles
 * plus the nickname and avatar from AppStateManager. Gender and age values come through the
 * UserInfoView callbacks showUserInfo and showError. showUserInfo also stores the age options and
 * the gender code that the click handlers read later. While logged out the nickname row opens
 * LoginDialog, and a LoginEvent received over EventBus refreshes nickname and avatar after a
 * login.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.GenderSelectionListener
import com.bumptech.glide.Glide
import unnamed.LoginEvent
import unnamed.SelectionListener
import unnamed.StringDecoder
import unnamed.UserInfoView

class UserInfoActivity : BaseActivity(), UserInfoView {

    /**
     * Created with the activity and given this activity as its UserInfoView in initData.
     */
    private val presenter: HomePresenter = HomePresenter()

    /**
     * Null until the first showUserInfo. The age click handler treats null as no data yet and
     * requests it again instead of opening the dialog.
     */
    private var ageDescList: ArrayList<String>? = null //年龄段的选项列表
    /**
     * 0 until set, then 1 or 2 from showUserInfo or a gender pick. It is passed to GenderDialog as
     * the current choice each time the dialog opens.
     */
    private var genderCode = 0 //性别的code

    override fun initView() {
        super.initView()

        findViewById<View>(R.id.userInfoGenderInclude).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqWY1LCO04+d14qu"),
                    StringDecoder.decode("yJKx1YKB0L641KmB"), StringDecoder.decode("yrOJ17+C")
                )
            )

            // A new GenderDialog is built on every click, so it always gets the genderCode current
            // at that moment.
            XPopup.Builder(this).asCustom(
                GenderDialog(
                    this,
                    genderCode,
                    object : GenderSelectionListener {
                        override fun onGenderSelected(selectedGender: String?) {
                            if (selectedGender == null) return
                            // Only two option strings map to a code: the first gives 2, the second
                            // gives 1. Any other non-null text leaves genderCode unchanged but is
                            // still written to the row below.
                            when (selectedGender) {
                                StringDecoder.decode("yJSD1aym0L641KmB") -> {
                                    genderCode = 2
                                }

                                StringDecoder.decode("yqWH1aym0L641KmB") -> {
                                    genderCode = 1
                                }
                            }
                            //设置界面
                            findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(
                                R.id.info
                            ).text = selectedGender
                        }
                    }
                )
            ).show()
        }
        findViewById<View>(R.id.userInfoAgeInclude).setOnClickListener {
            // With no options yet (before the first response, or after showError), the handler
            // shows a notice and requests the user info again. The dialog opens only on a later
            // click, once showUserInfo has stored the list.
            if (ageDescList == null) {
                Toast.makeText(applicationContext, StringDecoder.decode("yoyh1YOl3qOp2pqC"), Toast.LENGTH_SHORT).show()
                loadData()
            } else {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqWY1LCO04+d14qu"),
                        StringDecoder.decode("yIiE24a9"), StringDecoder.decode("yrOJ17+C")
                    )
                )

                // The !! relies on the null check above, because a mutable property is not
                // smart-cast. The picked text only updates the row label and does not change
                // ageDescList.
                XPopup.Builder(this).asCustom(
                    AgeDialog(
                        this,
                        ageDescList!!,
                        object : SelectionListener {
                            override fun onSelected(selectedItem: String?) {
                                if (selectedItem == null) return
                                //设置界面

                                findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(
                                    R.id.info
                                ).text = selectedItem
                            }
                        }
                    )
                ).show()
            }
        }
        // While logged out this opens the login dialog. A later LoginEvent with isLogin true is
        // handled by onMessageEvent.
        findViewById<View>(R.id.userInfoNameInclude).setOnClickListener {
            XPopup.Builder(this).asCustom(LoginDialog(this)).show()
        }
        // setOnClickListener makes rows clickable, so this call must come after the listeners for
        // its isClickable = false to stick when an account is present.
        setupUserInfoViews()
    }


    override fun loadData() {

        presenter.requestUserInfo()
    }

    /**
     * On failure both the gender and age rows get the same fixed text and code is ignored.
     * ageDescList is not touched, so if it is still null the next age click retries the request.
     */
    override fun showError(code: Int) {
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(
            R.id.info
        ).text = StringDecoder.decode("y62a2paH0Iqe")

        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info).text =
            StringDecoder.decode("y62a2paH0Iqe")
    }

    override fun showUserInfo(bean: UserInfoBean) {
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info).text =
            bean.sexDesc
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info).text =
            bean.ageDesc

        // This list is what enables the age dialog in the click handler above.
        ageDescList = bean.ageDescList

        // Any sexDesc other than the one matching string yields 1. For example, a response
        // carrying the matching text gives 2, so GenderDialog opens with that option current.
        genderCode = if (!bean.sexDesc.equals(StringDecoder.decode("yJSD1aym0L641KmB"))) {
            1
        } else {
            2
        }
    }

    override fun initData() {
        super.initData()
        // Registration lets onMessageEvent receive LoginEvent posts. Without it the nickname row
        // would not refresh after logging in through the dialog.
        EventBus.getDefault().register(this)
        // Attaching here is what routes presenter results to showUserInfo and showError on this
        // activity.
        presenter.attachView(this)
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yqWY1LCO04+d14qu"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    private fun setupUserInfoViews() {
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("yqWY1LCO04iR1LSC")
        // The avatar row hides its rulerId image, unlike the other rows.
        findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.rulerId).visibility =
            View.GONE
        findViewById<View>(R.id.userInfoAvatarInclude).findViewById<TextView>(R.id.title).text =
            StringDecoder.decode("yJWE17u2")

        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.title).text =
            StringDecoder.decode("yIiE24a9")
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.title).text =
            StringDecoder.decode("yJKx1YKB0L641KmB")
        findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.title).text =
            StringDecoder.decode("y6mF1Z+J")

        //检查是否登录，如果已经登录，换头像昵称
        AppStateManager.also { vs ->
            if (vs.hasAccountInfo()) {
                // With account info present, the row is made non-clickable so LoginDialog cannot
                // reopen, and it shows the nickname and avatar from accountInfo.
                findViewById<View>(R.id.userInfoNameInclude).isClickable = false
                findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(
                    R.id.info
                ).text = vs.accountInfo?.userProfile?.nickname
                Glide.with(this).load(
                    vs.accountInfo?.userProfile?.avatarUrl
                ).into(
                    findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(
                        R.id.userInfoAvatar
                    )
                )
            } else {
                // When logged out, the row shows placeholder text, stays clickable so LoginDialog
                // can open, and uses the bundled ic_head_w44 avatar.
                findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text =
                    StringDecoder.decode("y62a1aGC0oql")
                findViewById<View>(R.id.userInfoNameInclude).isClickable = true
                Glide.with(this)
                    .load(R.mipmap.ic_head_w44)
                    .into(
                        findViewById<View>(
                            R.id.userInfoAvatarInclude
                        ).findViewById<ImageView>(R.id.userInfoAvatar)
                    )
            }
        }

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // Only a successful login is handled, and an event with isLogin false leaves the rows
        // unchanged. The updates repeat the logged-in branch of setupUserInfoViews, reading
        // AppStateManager at the time of the event.
        if (event.isLogin) {
            // 处理登录成功的逻辑
            // 例如：更新UI、显示用户信息等
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text =
                AppStateManager.accountInfo?.userProfile?.nickname
            Glide.with(this).load(
                AppStateManager.accountInfo?.userProfile?.avatarUrl
            ).into(
                findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(
                    R.id.userInfoAvatar
                )
            )
            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
        }
    }

    /**
     * Supplies this screen's layout to BaseActivity.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_user_info_activity
    }
}
