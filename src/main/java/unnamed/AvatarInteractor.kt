package unnamed

import android.app.Activity
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.EventHelper

/**
 * What an avatar list page does beyond its list: it follows the display mode of the switch that
 * all pages share, and saves a chosen avatar to the album.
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

    /** Saves the avatar's picture to the album, then tells the user in a dialog. */
    fun useAvatar(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        ImageLoader.with(activity).asBitmap().load(bean.previewImage ?: "").into(object : BitmapTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                if (activity.isFinishing || ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG) == null) return
                DialogBuilder.Builder(activity).asCustom(AvatarDownloadSuccessDialog(activity, eventHelper)).show()
            }
        })
    }
}
