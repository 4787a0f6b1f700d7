package unnamed

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.lxj.xpopup.XPopup

/**
 * What an avatar list page does beyond its list: it follows the display mode of the switch that
 * all pages share, and saves a chosen avatar to the album, once the user may have it.
 */
class AvatarInteractor(private val switchState: SwitchState) {
    private val listeners = HashMap<AvatarListContract, (Int) -> Unit>()

    fun addListener(view: AvatarListContract) {
        val listener: (Int) -> Unit = { view.setDisplayMode(it) }
        listeners[view] = listener
        switchState.addListener(listener)
    }

    fun removeListener(view: AvatarListContract) {
        listeners.remove(view)?.let { switchState.removeListener(it) }
    }

    fun getDisplayMode(): Int = switchState.state

    /**
     * Saves the avatar's picture to the album, then tells the user in a dialog. As on the wallpaper
     * detail pages, a VIP has it at once; anyone else is asked for VIP for a VIP avatar, and has
     * another once its reward video has paid out (at once while ads are off).
     */
    fun useAvatar(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        WallPaperModuleHelper.checkPayPermission(activity, eventHelper, object : PayCallback<Int, Int> {
            override fun onSuccess(data: Int) = save(activity, bean, eventHelper)

            override fun onFailure(data: Int) = WallPaperModuleHelper.showSupportAuthorDialog(activity, eventHelper) {
                if (!AdManager.canShowAd()) save(activity, bean, eventHelper)
                else AdSlot2.AdSlotBuilder(AdTag.AD_44030).setAutoShowOnLoad().setListener(object : AdListener() {
                    override fun onAdReward(adSlot: AdSlot2) = save(activity, bean, eventHelper)
                }).build().load(activity)
            }
        })
    }

    private fun save(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        Glide.with(activity).asBitmap().load(bean.previewImage ?: "").into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (activity.isFinishing || ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG) == null) return
                XPopup.Builder(activity).asCustom(AvatarDownloadSuccessDialog(activity, eventHelper)).show()
            }
        })
    }
}
