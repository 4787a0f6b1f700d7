/*
 * Shows the charging animation inside the hosting activity's own window and pauses or resumes
 * playback with the fragment's lifecycle. A shared flag records whether this screen is visible.
 * initView sets the flag and onDetach clears it. The fragment listens on the default EventBus and
 * finishes its activity on any MessageEvent.
 */
package com.dalritro.pipi.wallpaper.charge

import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MessageEvent
import unnamed.StringDecoder

class ChargeFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_charge
    }

    /**
     * The flag lives in the companion, so every instance shares it and other code can read it
     * without a fragment reference. setChargeVisible can overwrite it from outside.
     */
    companion object {
        /** 充电锁屏时 Fragment 正在显示 */
        private var chargeVisible = false

        fun isChargeVisible(): Boolean = chargeVisible

        fun setChargeVisible(visible: Boolean) {
            chargeVisible = visible
        }
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    // 将充电动画View添加到Activity的DecorView中并开始播放
    override fun initView() {

        val rootView = requireActivity().window.decorView as ViewGroup

        // The view is added to the activity's decor view, not to the fragment layout. Nothing here
        // removes it.
        rootView.addView(ChargeManager.createFloatView(requireContext()))

        ChargeManager.playCurrentWallPaper(requireContext())

        chargeVisible = true
    }

    override fun onPause() {
        super.onPause()
        ChargeManager.pause()
    }

    override fun onResume() {
        super.onResume()
        ChargeManager.play()
    }

    /**
     * Unregistering here pairs with the registration in registerEventBus.
     */
    override fun onDetach() {
        super.onDetach()
        Tag.logDefaultTag(StringDecoder.decode("TllRQF9cdllZXw8NEXNaWUtQUnZAVEpcVVxMFAkXX1xxSEVRUVA="))
        ChargeManager.pause()
        chargeVisible = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any MessageEvent finishes the activity, whatever the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Tag.logDefaultTag(StringDecoder.decode("TllRQF9cdllZXw8NEXNaWUtQUnZAVEpcVVxMFAkXX1xxSEVRUVA="))
        requireActivity().finish()
    }
}
