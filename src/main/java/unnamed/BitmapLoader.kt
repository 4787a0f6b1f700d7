package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.TextureView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.io.File

/** Bitmap and file helpers of the app, and its default preferences; the work is done by utilcode and Glide. */
object BitmapLoader {

    val prefs: SPUtils
        get() = SPUtils.getInstance()

    fun decodeBitmap(path: String?): Bitmap? = ImageUtils.getBitmap(path)

    /** Decodes the picture at path, sampled down to about size by size pixels. */
    fun loadBitmap(path: String?, size: Int): Bitmap? = ImageUtils.getBitmap(path, size, size)

    /** Decodes the picture at path, sampled down to about the screen's size. */
    fun loadBitmap(context: Context, path: String?): Bitmap? {
        val metrics = context.resources.displayMetrics
        return ImageUtils.getBitmap(path, metrics.widthPixels, metrics.heightPixels)
    }

    fun saveBitmap(bitmap: Bitmap, dir: String, name: String): Boolean =
        ImageUtils.save(bitmap, File(dir, name), Bitmap.CompressFormat.PNG)

    fun copyToFile(src: String?, dest: String): Boolean = FileUtils.copy(src, dest)

    fun blur(context: Context, bitmap: Bitmap, radius: Int): Bitmap = ImageUtils.stackBlur(bitmap, radius)

    /** Scales bitmap to cover width by height and cuts off what overhangs, keeping the centre. */
    fun centerCrop(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        TransformationUtils.centerCrop(BitmapPoolAdapter(), bitmap, width, height)

    /** A copy of background with foreground drawn over its centre. */
    fun overlay(background: Bitmap, foreground: Bitmap): Bitmap {
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(
            foreground,
            (result.width - foreground.width) / 2f,
            (result.height - foreground.height) / 2f,
            null
        )
        return result
    }

    /** Scales the texture so that a video of videoWidth by videoHeight fills the container, cut at its centre. */
    fun adjustTextureSize(
        view: TextureView, containerWidth: Float, containerHeight: Float, videoWidth: Int, videoHeight: Int
    ) {
        if (videoWidth == 0 || videoHeight == 0 || containerWidth == 0f || containerHeight == 0f) return
        val scale = maxOf(containerWidth / videoWidth, containerHeight / videoHeight)
        val matrix = Matrix()
        matrix.setScale(
            videoWidth * scale / containerWidth,
            videoHeight * scale / containerHeight,
            containerWidth / 2,
            containerHeight / 2
        )
        view.setTransform(matrix)
    }
}
