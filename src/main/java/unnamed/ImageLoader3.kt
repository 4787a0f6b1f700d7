package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Image helpers of the app, on Glide. */
object ImageLoader3 {

    /** Loads url into view, cropped to fill it, with corners rounded by radius pixels. */
    fun loadRoundImage(view: ImageView, url: String, radius: Int) {
        Glide.with(view).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(view)
    }

    /** Loads url into view as a circle, sized size by size pixels. */
    fun loadAvatar(view: ImageView, url: String, size: Int) {
        Glide.with(view).load(url).circleCrop().override(size).into(view)
    }
}
