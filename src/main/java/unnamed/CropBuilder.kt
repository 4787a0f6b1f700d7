package unnamed

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

/** Sets up the crop screen of uCrop and starts it from a fragment. */
class CropBuilder private constructor(private val crop: UCrop) {
    fun withAspectRatio(x: Float, y: Float) = apply { crop.withAspectRatio(x, y) }

    fun withMaxResultSize(width: Int, height: Int) = apply { crop.withMaxResultSize(width, height) }

    fun withOptions(options: AspectRatioOptions) = apply { crop.withOptions(options) }

    /** uCrop's screen decodes the pictures itself, so it needs no engine. */
    fun setImageLoader(engine: CropImageEngine) = this

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(crop.getIntent(context), requestCode)
    }

    /** Crop options that offer a list of aspect ratios. */
    class AspectRatioOptions : UCrop.Options() {
        private val ratios = ArrayList<AspectRatio>()

        /** Adds ratio to the offered ones; the one at index is chosen first. */
        fun addAspectRatio(index: Int, ratio: AspectRatio) {
            ratios.add(ratio)
            setAspectRatioOptions(index, *ratios.toTypedArray())
        }
    }

    companion object {
        /** The picked files other than source that the picker hands on are not cropped here. */
        fun of(source: Uri, destination: Uri, others: ArrayList<*>?) = CropBuilder(UCrop.of(source, destination))
    }
}
