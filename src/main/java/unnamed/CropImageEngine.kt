package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/** Loads the pictures that the crop screen shows. */
interface CropImageEngine {
    fun loadImage(context: Context?, url: String?, imageView: ImageView?)

    fun loadBitmap(context: Context?, uri: Uri?, maxWidth: Int, maxHeight: Int, callback: LoadCallback<Bitmap>?)

    interface LoadCallback<T> {
        fun onCall(data: T?)
    }
}
