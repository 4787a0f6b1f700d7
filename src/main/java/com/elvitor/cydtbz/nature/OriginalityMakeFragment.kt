/*
 * Lets the user pick a kind of wallpaper to make, asks for read/write storage permission, opens a
 * gallery picker for that kind, and then starts an editor activity for each item picked. A button
 * click runs requestPermissionFor, then the permission callback, then the picker's ResultCallback,
 * and finally openEditor, which builds one MakeWallpaperParameters per item. The request code
 * chosen in initView decides which picker call and which editor class are used. The picker hands
 * that class back in its result, and openEditor uses it as the Intent target.
 */
package com.elvitor.cydtbz.nature

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.databinding.OriginalityFragmentMakeBinding
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import androidx.lifecycle.ViewModel
import unnamed.GalleryPicker
import unnamed.PickerMediaTypes
import unnamed.ResultCallback
import unnamed.StringDecoder

class OriginalityMakeFragment : BaseVBFragment<OriginalityFragmentMakeBinding, ViewModel>() {
    companion object {
        /**
         * These request codes are local to this fragment and only steer the when in
         * requestPermissionFor. BidReporter falls into that when's else branch, as does any other
         * value not listed.
         */
        private const val BidReporter = 0
        private const val PICTURE_TYPE = 1
        private const val CHARGEO_TYPE = 2
    }

    /**
     * Each button only passes its code. Permission, picking and launching all happen later, in
     * callbacks.
     */
    override fun initView() {
        binding.buttonVideo.setOnClickListener {
            requestPermissionFor(BidReporter)
        }
        binding.buttonPicture.setOnClickListener {
            requestPermissionFor(PICTURE_TYPE)
        }
        binding.buttonChargeo.setOnClickListener {
            requestPermissionFor(CHARGEO_TYPE)
        }
    }

    /**
     * attachToParent is false because the fragment attaches the returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) : OriginalityFragmentMakeBinding{
        return OriginalityFragmentMakeBinding.inflate(inflater,container,false)
    }
    /**
     * Only the mixed and video picker types launch anything, so any other result type is dropped
     * without a screen opening. Each item gets its own Intent, so picking three items starts three
     * editor activities.
     */
    private fun openEditor(mediaType: Int, clz: Class<*>, data: ArrayList<LocalMedia>) {
        val activity = getActivity()
        when{
            // The types are compared with values read from PickerMediaTypes when the code runs,
            // not with this class's constants.
            mediaType == PickerMediaTypes.getMixedType()->{
                data.forEach {
                    val wallpaperParameters = MakeWallpaperParameters()
                    wallpaperParameters.id = it.id.toString()
                    wallpaperParameters.path = it.getRealPath()
                    // The id and a millisecond timestamp keep names distinct within one run, even
                    // for items of the same MIME type.
                    wallpaperParameters.name = buildFileName(it.id, it.mimeType)
                    wallpaperParameters.size = it.size
                    wallpaperParameters.mimeType = it.mimeType
                    val intent = Intent(activity, clz)
                    intent.putExtra(StringDecoder.decode("QFBbV29YW1tAU0VIQ2BTSlhaUkRXR14="), wallpaperParameters)
                    startActivity(intent)
                }
            }
            mediaType == PickerMediaTypes.getVideoType()->{
                data.forEach {
                    val wallpaperParameters = MakeWallpaperParameters()
                    wallpaperParameters.id = it.id.toString()
                    wallpaperParameters.path = it.getRealPath()
                    wallpaperParameters.name = buildFileName(it.id, it.mimeType)
                    wallpaperParameters.size = it.size
                    wallpaperParameters.mimeType = it.mimeType
                    val intent = Intent(activity, clz)
                    intent.putExtra(StringDecoder.decode("QFBbV29YW1tAU0VIQ2BTSlhaUkRXR14="), wallpaperParameters)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The name is built as the media id, an underscore, the device id, a decoded separator, the
     * current time in milliseconds, another decoded separator, and then the extension.
     */
    private fun buildFileName(id: Long, mimeType: String): String {
        // If MimeTypeMap knows no extension for this MIME type, it returns null, and StringBuffer
        // then appends the text "null".
        val fileFormat = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer().append(id.toString() + "_")
                .append(DeviceInformation.getDeviceId())
                .append(StringDecoder.decode("cg=="))
                .append(System.currentTimeMillis())
                .append(StringDecoder.decode("Aw=="))
                .append(fileFormat)
                .toString()
    }

    private fun requestPermissionFor(requestCode: Int) {
        PermissionHelper.requestPermission4RW(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                val call = object : ResultCallback<GalleryPicker.SelectionResult> {
                    override fun call(result: GalleryPicker.SelectionResult) {
                        // filterNotNull drops null entries from the picker's list, and the copy is
                        // made because openEditor takes an ArrayList.
                        openEditor(result.type, result.mediaClass, ArrayList(result.mediaList.filterNotNull()))
                    }
                }
                // For example, the video button passes 0, which matches neither listed code, so it
                // takes the else branch with MakeVideoActivity.
                when (requestCode) {
                    // The picture path is the only one that uses pickMediaCompat; the other two
                    // use pickMedia.
                    PICTURE_TYPE -> GalleryPicker.pickMediaCompat(
                            StringDecoder.decode("xKyp1Li4"),
                            requireActivity(),
                            MakePictureActivity::class.java,
                            call
                    )
                    CHARGEO_TYPE -> GalleryPicker.pickMedia(
                            StringDecoder.decode("yLS11ayM"),
                            requireActivity(),
                            MakeChargeoActivity::class.java,
                            call
                    )
                    else -> GalleryPicker.pickMedia(
                            StringDecoder.decode("yLuY1Li4"),
                            requireActivity(),
                            MakeVideoActivity::class.java,
                            call
                    )
                }
            }

            override fun onDenied() {

            }

        })
    }


}
