/*
 * Shows a picker screen with six wallpaper-making tiles plus a close button. Tapping a tile
 * requests a permission through PermissionRequester; once it is granted, GalleryPicker opens with
 * the tile's target activity class and a MediaResultCallback. The picker's result comes back
 * through MediaResultCallback.call into onResultReceived, which wraps each chosen LocalMedia in
 * MakeWallpaperParameters and starts the target activity. Views are found through
 * findCachedViewById, which stores them in viewCache. bindItems styles the tiles, setListeners
 * wires the clicks, and onStart and the close button send analytics events.
 */
package com.dalritro.pipi.wallpaper.make

import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.util.OnResultCallbackListener
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import unnamed.AnalyticsEventTracker
import unnamed.GalleryPicker
import unnamed.PermissionRequester
import unnamed.PickerMediaTypes
import unnamed.StringDecoder

/**
 * 制作选择页面
 */
class MakeSelectorActivity : OnResultCallbackListener<Any>() {

    override fun onResultReceived(
        requestCode: Int,
        resultClass: Class<*>,
        list: ArrayList<LocalMedia>
    ) {
        // Only the mixed and video request codes are handled, and both branches do the same work;
        // any other code leaves the list unused and starts nothing.
        if (requestCode == PickerMediaTypes.getMixedType()) {
            for (localMedia in list) {
                // A fresh parameters object is built for each selected item, so every started
                // activity gets its own copy of id, path, name, size and MIME type.
                val parameters = MakeWallpaperParameters()
                parameters.id = localMedia.getId().toString()
                parameters.path = localMedia.getRealPath()
                // For id 42 and "video/mp4", the name reads 42_, then the device id, a separator,
                // the current milliseconds, another separator and "mp4".
                val fileName  = buildFileName(localMedia.getId(), localMedia.getMimeType())
                parameters.name = fileName
                parameters.size = localMedia.getSize()
                parameters.mimeType = localMedia.getMimeType()
                (Intent(this, resultClass)).run {
                    putExtra(StringDecoder.encodedString01("QFBbV29YW1tAU0VIQ2BTSlhaUkRXR14="), parameters)
                    startActivity(this)
                }
            }
        } else if (requestCode == PickerMediaTypes.getVideoType()) {
            for (localMedia in list) {
                val parameters = MakeWallpaperParameters()
                parameters.id = localMedia.getId().toString()
                parameters.path = localMedia.getRealPath()
                val fileName  = buildFileName(localMedia.getId(), localMedia.getMimeType())
                parameters.name = fileName
                parameters.size = localMedia.getSize()
                parameters.mimeType = localMedia.getMimeType()
                (Intent(this, resultClass)).run {
                    putExtra(StringDecoder.encodedString01("QFBbV29YW1tAU0VIQ2BTSlhaUkRXR14="), parameters)
                    startActivity(this)
                }
            }
        }
    }

    /**
     * The extension comes from the platform MIME map. For a type the map doesn't know, it returns
     * null, and StringBuffer appends the text "null" in its place. The timestamp keeps names from
     * repeating when the same media id is picked twice.
     */
    private fun buildFileName(id: Long, mimeType: String): String {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer().append("${id}_")
            .append(DeviceInformation.getDeviceId()).append(StringDecoder.encodedString01("cg==")).append(System.currentTimeMillis())
            .append(StringDecoder.encodedString01("Aw==")).append(extension).toString()
    }

    /**
     * Cancelling the picker leaves this screen as it is and opens nothing.
     */
    override fun onCancel() {

    }

    /**
     * Each tile is one layout that reuses the ids makeIcon and makeName, so the inner findViewById
     * is scoped to that tile's view. The `!!` throws if a tile or its child is missing from
     * activity_make_selector.
     */
    override fun bindItems() {
        // 视频
        findCachedViewById(R.id.makeVideo)!!.background =
            applicationContext.getDrawable(R.drawable.bg_fffcea04_c12)
        findCachedViewById(R.id.makeVideo)!!.findViewById<ImageView>(R.id.makeIcon)!!
            .setBackgroundResource(R.mipmap.make_video_logo)
        findCachedViewById(R.id.makeVideo)!!.findViewById<TextView>(R.id.makeName)!!
            .text = StringDecoder.encodedString01("yLmG1oWl0r2Y1LWs1JOz34OP")
        // 落地页
        findCachedViewById(R.id.makeLanding)!!.background =
            applicationContext.getDrawable(R.drawable.bg_fffdf2ee_c12)
        findCachedViewById(R.id.makeLanding)!!.findViewById<ImageView>(R.id.makeIcon)!!
            .setBackgroundResource(R.mipmap.make_landing_logo)
        findCachedViewById(R.id.makeLanding)!!.findViewById<TextView>(R.id.makeName)!!
            .text = StringDecoder.encodedString01("yLmG1oWl3rC917+21JOz34OP")
        // 魔法
        findCachedViewById(R.id.makeMagic)!!.background =
            applicationContext.getDrawable(R.drawable.bg_fff9edfa_c12)
        findCachedViewById(R.id.makeMagic)!!.findViewById<ImageView>(R.id.makeIcon)!!
            .setBackgroundResource(R.mipmap.make_magic_logo)
        findCachedViewById(R.id.makeMagic)!!.findViewById<TextView>(R.id.makeName)!!
            .text = StringDecoder.encodedString01("yLmG1oWl0bu314W72J2m3oqi")
        // 微信
        findCachedViewById(R.id.makeWeChat)!!.background =
            applicationContext.getDrawable(R.drawable.bg_ffe7ffe5_c12)
        findCachedViewById(R.id.makeWeChat)!!.findViewById<ImageView>(R.id.makeIcon)!!
            .setBackgroundResource(R.mipmap.make_wechat_logo)
        findCachedViewById(R.id.makeWeChat)!!.findViewById<TextView>(R.id.makeName)!!
            .text = StringDecoder.encodedString01("yLmG1oWl0ome1oqM1qqc0LuT")
        // 充电
        findCachedViewById(R.id.makeCharge)!!.background =
            applicationContext.getDrawable(R.drawable.bg_ffe7f1fe_c12)
        findCachedViewById(R.id.makeCharge)!!.findViewById<ImageView>(R.id.makeIcon)!!
            .setBackgroundResource(R.mipmap.make_charge_logo)
        findCachedViewById(R.id.makeCharge)!!.findViewById<TextView>(R.id.makeName)!!
            .text = StringDecoder.encodedString01("yLmG1oWl0rK11aGY1Lqa362M")
        // 图片
        findCachedViewById(R.id.makePicture)!!.background =
            applicationContext.getDrawable(R.drawable.bg_fff7f1e6_c12)
        findCachedViewById(R.id.makePicture)!!.findViewById<ImageView>(R.id.makeIcon)!!
            .setBackgroundResource(R.mipmap.make_picture_logo)
        findCachedViewById(R.id.makePicture)!!.findViewById<TextView>(R.id.makeName)!!
            .text = StringDecoder.encodedString01("yLmG1oWl3qqp1LWs1JOz34OP")
    }

    /**
     * Because this runs in onStart, the event fires each time the screen becomes visible again,
     * including on return from a make activity it launched.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsEventTracker.trackEvent(StringDecoder.encodedString01("QFBbW1ZeaEBRXlldUEBXSg=="), AnalyticsEventTracker.buildJson(
            StringDecoder.encodedString01("yLmG1oWl0pSx1Y+VAB4C"),
            StringDecoder.encodedString01("yLmG1oWl0pSx1Y+V2LC73rKe3pGH"),
            action = StringDecoder.encodedString01("y6qt172w")
        ))
    }

    /**
     * Each handler gets the activity passed in explicitly, so the permission callbacks and picker
     * calls below refer to it rather than to the listener lambda.
     */
    override fun setListeners() {
        findCachedViewById(R.id.makeVideo)!!.setOnClickListener {
            onVideoClick(this, it)
        }
        findCachedViewById(R.id.makePicture)!!.setOnClickListener {
            onPictureClick(this, it)
        }
        findCachedViewById(R.id.makeCharge)!!.setOnClickListener {
            onChargeClick(this, it)
        }
        findCachedViewById(R.id.makeWeChat)!!.setOnClickListener {
            onWeChatClick(this, it)
        }
        findCachedViewById(R.id.makeMagic)!!.setOnClickListener {
            onMagicClick(this, it)
        }
        findCachedViewById(R.id.makeLanding)!!.setOnClickListener {
            onLandingClick(this, it)
        }
        (findCachedViewById(R.id.makeClose) as ImageView).setOnClickListener {
            onCloseClick(this, it)
        }
    }

    /**
     * When the permission is granted, the video tile opens the picker with pickMedia and
     * MakeVideoActivity. When it is denied, nothing happens and no message is shown.
     */
    private fun onVideoClick(activity: MakeSelectorActivity, v: View) {
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                // The class passed here is carried back in SelectionResult.mediaClass and becomes
                // resultClass in onResultReceived, so it decides which activity gets the
                // parameters.
                GalleryPicker.pickMedia(StringDecoder.encodedString01("yLuY1Li4"), activity, MakeVideoActivity::class.java, activity.MediaResultCallback())
            }

            override fun onDenied() {

            }

        })
    }

    private fun onPictureClick(activity: MakeSelectorActivity, v: View) {
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                // The picture, magic and landing tiles use pickMediaCompat, while video, charge
                // and WeChat use pickMedia.
                GalleryPicker.pickMediaCompat(StringDecoder.encodedString01("xKyp1Li4"), activity, MakePictureActivity::class.java, activity.MediaResultCallback())
            }

            override fun onDenied() {

            }

        })
    }

    private fun onChargeClick(activity: MakeSelectorActivity, v: View) {
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                // The charge tile follows the video flow but routes the chosen media to
                // MakeChargeoActivity.
                GalleryPicker.pickMedia(StringDecoder.encodedString01("yLS11ayM"), activity, MakeChargeoActivity::class.java, activity.MediaResultCallback())
            }

            override fun onDenied() {

            }

        })
    }

    private fun onWeChatClick(activity: MakeSelectorActivity, v: View) {
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                // The WeChat tile routes the chosen media to MakeWeChatActivity through pickMedia.
                GalleryPicker.pickMedia(StringDecoder.encodedString01("yque2rqd"), activity, MakeWeChatActivity::class.java, activity.MediaResultCallback())
            }

            override fun onDenied() {

            }

        })
    }

    private fun onMagicClick(activity: MakeSelectorActivity, v: View) {
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                // The magic tile routes the chosen media to MakeMagicActivity through
                // pickMediaCompat.
                GalleryPicker.pickMediaCompat(StringDecoder.encodedString01("y72314iv0L6J1KCl"), activity, MakeMagicActivity::class.java, activity.MediaResultCallback())
            }

            override fun onDenied() {

            }

        })
    }

    private fun onLandingClick(activity: MakeSelectorActivity, v: View) {
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                // The landing tile routes the chosen media to MakeLandingActivity through
                // pickMediaCompat.
                GalleryPicker.pickMediaCompat(StringDecoder.encodedString01("xLa917Ki"), activity, MakeLandingActivity::class.java, activity.MediaResultCallback())
            }

            override fun onDenied() {

            }

        })
    }

    private fun onCloseClick(activity: MakeSelectorActivity, it: View) {
        // finish only schedules the activity to close, so the tracking call below still runs. It
        // uses the same event key as onStart but passes four arguments instead of a named action.
        activity.finish()
        AnalyticsEventTracker.trackEvent(StringDecoder.encodedString01("QFBbW1ZeaEBRXlldUEBXSg=="), AnalyticsEventTracker.buildJson(
            StringDecoder.encodedString01("yLmG1oWl0pSx1Y+VAB4C"),
            StringDecoder.encodedString01("yLmG1oWl0pSx1Y+V2LC73rKe3pGH"),
            StringDecoder.encodedString01("xY6k16On"),
            StringDecoder.encodedString01("yrOJ17+C")
        ))
    }

    /**
     * It is an inner class so that call can reach this activity's onResultReceived. filterNotNull
     * drops null entries, and the ArrayList copy supplies the list type onResultReceived requires.
     */
    inner class MediaResultCallback: unnamed.ResultCallback<GalleryPicker.SelectionResult> {
        override fun call(result: GalleryPicker.SelectionResult) {
            onResultReceived(result.type, result.mediaClass, ArrayList(result.mediaList.filterNotNull()))
        }

    }

    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.activity_make_selector
    }

    /**
     * After this runs, the next findCachedViewById for any id goes back to findViewById.
     */
    override fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * Only views that are found get stored. For example, the first call with R.id.makeVideo runs
     * findViewById and caches the result, and later calls return the stored view. An id that is
     * absent returns null each time and is looked up again on every call.
     */
    override fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { v ->
            viewCache[id] = v
        }
    }

}
