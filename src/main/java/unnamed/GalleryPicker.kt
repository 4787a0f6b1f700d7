package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object GalleryPicker {
    private fun cropLauncher(): CropFileEngine {
        return CropFileEngine { fragment, src, dest, ratios, requestCode ->
            startCrop(
                fragment,
                src,
                dest,
                ratios,
                requestCode
            )
        }
    }

    // Square crop, result limited to 156dp on each side
    private fun startCrop(
        fragment: Fragment?,
        src: Uri?,
        dest: Uri?,
        ratios: ArrayList<String?>,
        requestCode: Int
    ) {
        val builder = CropBuilder.of(src!!, dest!!, ratios)
        builder.withAspectRatio(1f, 1f)
        builder.withMaxResultSize(
            ConvertUtils.dp2px(156f),
            ConvertUtils.dp2px(156f)
        )
        builder.setImageLoader(object : CropImageEngine {
            override fun loadImage(
                context: Context?,
                imageUrl: String?,
                imageView: ImageView?
            ) {
                Glide.with(fragment!!.requireContext())
                    .load(imageUrl)
                    .into(imageView!!)
            }

            override fun loadBitmap(
                context: Context?,
                uri: Uri?,
                maxWidth: Int,
                maxHeight: Int,
                bitmapCallback: CropImageEngine.LoadCallback<Bitmap>?
            ) {
            }
        })
        builder.start(fragment!!.requireActivity(), fragment, requestCode)
    }

    fun chooseMedia(act: Activity, callback: OnResultCallbackListener<LocalMedia?>) {
        PictureSelector.create(act)
            .openGallery(PickerMediaTypes.MIXED_TYPE)
            .setSelectionMode(1)
            .isDisplayCamera(false)
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setMaxSelectNum(1)
            .setCropEngine(cropLauncher())
            .forResult(callback)
    }

    fun pickMedia(
        type: String,
        act: Activity,
        mediaClass: Class<*>,
        callback: ResultCallback<SelectionResult>
    ) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = type
            )
        )

        val pickType: Int = PickerMediaTypes.VIDEO_TYPE
        PictureSelector.create(act)
            .openGallery(PickerMediaTypes.VIDEO_TYPE)
            .setImageSpanCount(1)
            .isDisplayCamera(false)
            .isPreviewVideo(true)
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(mediaList: ArrayList<LocalMedia?>?) {
                    if (mediaList != null && !mediaList.isEmpty()) {
                        callback.call(SelectionResult(pickType, mediaClass, mediaList))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    fun pickMediaCompat(
        type: String,
        act: Activity,
        mediaClass: Class<*>,
        callback: ResultCallback<SelectionResult>
    ) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                screen = type
            )
        )
        val pickType: Int = PickerMediaTypes.MIXED_TYPE
        PictureSelector.create(act)
            .openGallery(PickerMediaTypes.MIXED_TYPE)
            .setSelectionMode(1)
            .isDisplayCamera(false)
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(mediaList: ArrayList<LocalMedia?>?) {
                    if (mediaList != null && !mediaList.isEmpty()) {
                        callback.call(SelectionResult(pickType, mediaClass, mediaList))
                    }
                }

                override fun onCancel() {
                }
            })
    }

    // Picked media together with the picker type and the class it is meant for
    data class SelectionResult(val type: Int, var mediaClass: Class<*>, var mediaList: ArrayList<LocalMedia?>)
}
