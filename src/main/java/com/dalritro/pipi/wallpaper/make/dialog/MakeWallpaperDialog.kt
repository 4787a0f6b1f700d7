/*
 * Shows a bottom popup with a three-column grid of six wallpaper-making entries. Tapping an entry
 * requests a permission, and only on grant opens a gallery picker chosen by the entry's name. The
 * picker's result callback builds one parameters object per picked media item, starts the target
 * activity for each, then dismisses the popup. The lazy adapter reads dataList on first use, so
 * the list must already hold its six entries when onCreate first touches the adapter.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.landing.MakeLandingActivity
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import unnamed.GalleryPicker
import unnamed.PermissionRequester
import unnamed.PickerMediaTypes
import unnamed.ResultCallback
import unnamed.StringDecoder

class MakeWallpaperDialog(var activity: Activity) : BaseBottomPopupView(activity) {

    /**
     * Each name is both the label shown in the grid and the key that onMakeItemSelected matches
     * on, so a name changed here must be changed in the matching branch too, or tapping that entry
     * will do nothing.
     */
    var dataList: MutableList<Adapter.MakeItem> = arrayListOf(
        Adapter.MakeItem(StringDecoder.decode("yLuY1Li40pSx1Y+V"), R.mipmap.ic_make_dongtai),
        Adapter.MakeItem(StringDecoder.decode("fGAf14aX04iR1a+D2bKW"), R.mipmap.ic_make_qq),
        Adapter.MakeItem(StringDecoder.decode("xKyp1Li40pSx1Y+V"), R.mipmap.ic_make_jingtai),
        Adapter.MakeItem(StringDecoder.decode("xLa917Ki0pSx1Y+V"), R.mipmap.ic_make_gravity),
        Adapter.MakeItem(StringDecoder.decode("y72314iv3pqk1Ia4"), R.mipmap.ic_make_finger),
        Adapter.MakeItem(StringDecoder.decode("yLS11ayM0r2Y1aGW"), R.mipmap.ic_make_battery),
    )

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.rcvList).apply {
            // Three columns with six entries gives two full rows.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@MakeWallpaperDialog.adapter
        }
        // Any exception from looking up the item or requesting the permission is swallowed, so a
        // failing tap just does nothing.
        adapter.setOnItemClickListener { adapter1, view, position ->
            try {
                requestPermission(adapter.data[position])
            } catch (e: Exception) {
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_wallpaper
    }

    /**
     * Built on first access, which is in onCreate, and filled from dataList at that moment.
     */
    val adapter: MakeWallpaperDialog.Adapter by lazy { MakeWallpaperDialog.Adapter().apply { setList(dataList) } }

    /**
     *  请求权限
     */
    private fun requestPermission(item: MakeWallpaperDialog.Adapter.MakeItem) {
        // On denial nothing happens and the popup stays open, so the user can tap again.
        PermissionRequester.requestPermission(activity, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onMakeItemSelected(item)
            }

            override fun onDenied() {
            }
        })
    }

    /**
     * Matches on the decoded label; a name with no branch opens nothing. The video, chat and
     * battery entries use pickMedia, while the other three use pickMediaCompat, and each call gets
     * a fresh MakeItemAction.
     */
    private fun onMakeItemSelected(item: MakeWallpaperDialog.Adapter.MakeItem) {
        // Open the picker that belongs to the chosen item
        when (item.name) {
            StringDecoder.decode("yLuY1Li40pSx1Y+V") -> {
                GalleryPicker.pickMedia(
                    StringDecoder.decode("yLuY1Li4"),
                    activity,
                    MakeVideoActivity::class.java,
                    MakeItemAction(),
                )
            }

            StringDecoder.decode("fGAf14aX04iR1a+D2bKW") -> {
                GalleryPicker.pickMedia(
                    StringDecoder.decode("yque2rqd"),
                    activity,
                    MakeWeChatActivity::class.java,
                    MakeItemAction(),
                )
            }

            StringDecoder.decode("xKyp1Li40pSx1Y+V") -> {
                GalleryPicker.pickMediaCompat(
                    StringDecoder.decode("xKyp1Li4"),
                    activity,
                    MakePictureActivity::class.java,
                    MakeItemAction(),
                )
            }

            StringDecoder.decode("xLa917Ki0pSx1Y+V") -> {

                GalleryPicker.pickMediaCompat(
                    StringDecoder.decode("xLa917Ki"),
                    activity,
                    MakeLandingActivity::class.java,
                    MakeItemAction(),
                )
            }

            StringDecoder.decode("y72314iv3pqk1Ia4") -> {

                GalleryPicker.pickMediaCompat(
                    StringDecoder.decode("y72314iv0L6J1KCl"),
                    activity,
                    MakeMagicActivity::class.java,
                    MakeItemAction(),
                )
            }

            StringDecoder.decode("yLS11ayM0r2Y1aGW") -> {

                GalleryPicker.pickMedia(
                    StringDecoder.decode("yLS11ayM"),
                    activity, MakeChargeoActivity::class.java,
                    MakeItemAction(),
                )
            }
        }
    }

    class Adapter : BaseQuickAdapter<Adapter.MakeItem, BaseViewHolder>(R.layout.item_make_wallpaper_dialog_list) {
        /**
         * name feeds the tvDes text and the dispatch key, and resId is the drawable shown in
         * imgIcon.
         */
        data class MakeItem(var name: String, var resId: Int)

        override fun convert(holder: BaseViewHolder, item: MakeItem) {
            holder.itemView.findViewById<ImageView>(R.id.imgIcon).setImageResource(item.resId)
            holder.itemView.findViewById<TextView>(R.id.tvDes).text = item.name
        }
    }

    /**
     * Inner, so the picker's callback can reach the popup's activity and startMediaActivities.
     */
    inner class MakeItemAction : ResultCallback<GalleryPicker.SelectionResult> {
        override fun call(result: GalleryPicker.SelectionResult) {
            // Null entries are dropped before the list is copied, so later steps never see a null
            // media item.
            startMediaActivities(result.type, result.mediaClass, ArrayList(result.mediaList.filterNotNull()))
        }
    }

    private fun startMediaActivities(requestMode: Int, targetClass: Class<*>, mediaList: ArrayList<LocalMedia>) {
        val act = activity
        // Only mixed and video results start anything; any other type skips straight to dismiss.
        when (requestMode) {
            PickerMediaTypes.MIXED_TYPE, PickerMediaTypes.VIDEO_TYPE -> {
                // One activity is started per picked item, so picking three items starts three
                // activities, with the last one on top.
                mediaList.forEach { media ->
                    val parameters = MakeWallpaperParameters().apply {
                        setId(media.getId().toString())
                        setPath(media.getRealPath())
                        setName(buildFileName(media.getId(), media.getMimeType()))
                        setSize(media.getSize())
                        setMimeType(media.getMimeType())
                    }
                    val intent = Intent(act, targetClass).apply {
                        // The receiving activity must read the parameters under this same decoded
                        // key.
                        putExtra(StringDecoder.decode("QFBbV29YW1tAU0VIQ2BTSlhaUkRXR14="), parameters)
                    }
                    act.startActivity(intent)
                }
            }
        }
        // Runs whatever the result type was, so the popup always closes after a pick.
        dismiss()
    }

    private fun buildFileName(mediaId: Long, mimeType: String): String {
        // Returns null for a MIME type the platform map does not know, and appending that null
        // puts the text "null" in the file name.
        val fileSuffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return StringBuffer().apply {
            // The name is built as id, underscore, device id, a separator, the current time in
            // milliseconds, a second separator, then the extension. For example, media id 42 gives
            // a name starting "42_", and the timestamp makes names from separate calls differ.
            append("${mediaId}_")
            append(DeviceInformation.getDeviceId())
            append(StringDecoder.decode("cg=="))
            append(System.currentTimeMillis())
            append(StringDecoder.decode("Aw=="))
            append(fileSuffix)
        }.toString()
    }

}
