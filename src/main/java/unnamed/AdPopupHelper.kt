package unnamed

import android.app.Activity
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import com.dalritro.pipi.wallpaper.base.ad.AdContainerDialog
import com.dalritro.pipi.wallpaper.base.ad.AdTag

object AdPopupHelper {
    fun loadAndShow(activity: Activity, tag: AdTag) {
        val adDialog = AdContainerDialog(activity)
        AdSlot2.AdSlotBuilder(tag)
            .setSkipFrequencyCheck()
            .setListener(object : AdListener() {
                override fun onAdLoaded(slot: AdSlot2) {
                    super.onAdLoaded(slot)
                    adDialog.setAdLoaderNonNull(slot)
                    showAd(activity, adDialog)
                }

                override fun onAdFailed(slot: AdSlot2) {
                    super.onAdFailed(slot)
                    adDialog.dismiss()
                }

                override fun onAdClosed(slot: AdSlot2) {
                    super.onAdClosed(slot)
                    adDialog.dismiss()
                }
            })
            .build()
            .load(activity)
    }

    private fun showAd(activity: Activity, adDialog: AdContainerDialog) {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(adDialog)
            .show()
    }
}
