package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag

/** Opens the outside page of a [LinkType] (QQ group, customer service, Douyin, Kuaishou) in the app that handles it. */
object ServiceLauncher {
    fun launch(activity: Activity, type: LinkType) {
        // The links are the app's hidden strings.
        val link = when (type) {
            LinkType.QQ_GROUP -> StringDecoder.decode("")
            LinkType.QQ_CUSTOMER_SERVICES -> StringDecoder.decode("")
            LinkType.DOU_YIN -> StringDecoder.decode("")
            LinkType.KUAI_SHOU -> StringDecoder.decode("")
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Tag.log(e.toString())
        }
    }
}
