/*
 * Binds each shortcut row, showing the theme icon and name next to the chosen app, and wires the
 * row's clicks. On an empty row, the app icon opens CustomizeQuickAppChooseDlalog. Once an app is
 * set, the theme icon opens the gallery after a permission request, and the theme name opens
 * EditAppNameDialog. Results are either written into the row's bean or forwarded to
 * callback.onAppSelected with the row position. setActivity must run before any click, because the
 * dialogs and the picker read activity with !!.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import unnamed.AnalyticsEventTracker
import unnamed.AppChooseCallback
import unnamed.BitmapLoader
import com.lxj.xpopup.XPopup
import unnamed.GalleryPicker
import unnamed.PermissionRequester
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import unnamed.StringDecoder

/**
 * The adapter is its own listener for both dialogs, so name edits and app choices come back here
 * before reaching the callback.
 */
class CustomizeQuickIconAdapter(val callback: AppChooseCallback) : BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_user_customize_quick_icon_list), EditAppNameDialog.AppNameCallback, CustomizeQuickAppChooseDlalog.OnAppSelectListener {


    /**
     * Host for the dialogs, the permission request and the gallery. It stays null until
     * setActivity is called.
     */
    private var activity: Activity? = null


    override fun convert(holder: BaseViewHolder, item: CustomizeQuickBean) {

        bindAppViews(holder, item)
        bindClickListeners(holder, item)

    }

    /**
     * Every view is first reset to the default icon with the clear button hidden. Holders are
     * reused, and the later steps only overwrite a view when a value is present.
     */
    private fun bindAppViews(holder: BaseViewHolder, bean: CustomizeQuickBean) {
        holder.itemView.findViewById<ImageView>(R.id.themeAppIcon).setImageResource(R.mipmap.customize_quick_original_app_icon)
        holder.itemView.findViewById<ImageView>(R.id.originalAppIcon).setImageResource(R.mipmap.customize_quick_original_app_icon)
        holder.itemView.findViewById<ImageView>(R.id.originalAppClear).visibility = View.GONE



        if (bean.themeAppIcon != null) {
            holder.itemView.findViewById<ImageView>(R.id.themeAppIcon).setImageBitmap(bean.themeAppIcon)
        }

        if (!TextUtils.isEmpty(bean.themeAppName)) {
            SpanUtils.with(holder.itemView.findViewById<TextView>(R.id.themeAppName))
                .append(bean.themeAppName!!)
                .setUnderline()
                .create()
        }




        if (bean.appIcon != null) {
            holder.itemView.findViewById<ImageView>(R.id.originalAppIcon).setImageDrawable(bean.appIcon)
        }

        if (!TextUtils.isEmpty(bean.appName)) {
            holder.itemView.findViewById<TextView>(R.id.originalAppName).text = bean.appName
        }
        // The clear button appears only once the row has a package name, that is, once an app has
        // been chosen.
        if (!TextUtils.isEmpty(bean.appPackName)) {
            holder.itemView.findViewById<ImageView>(R.id.originalAppClear).visibility = View.VISIBLE
        }


    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: CustomizeQuickBean) {
        // The app chooser listener is attached only while the row has no package name.
        if (TextUtils.isEmpty(bean.appPackName)) {
            holder.itemView.findViewById<ImageView>(R.id.originalAppIcon).setOnClickListener {
                val ga = AnalyticsEventTracker
                val differentData = ArrayList<String>()
                // Collects the non-empty package names of all rows and hands them to the dialog
                // along with this row's position.
                data.forEach {
                    if (!TextUtils.isEmpty(it.appPackName)) {
                        differentData.add(it.appPackName!!)
                    }
                }

                ga.trackEvent(
                    StringDecoder.decode("WVlVX10="),
                    ga.buildJson(
                        StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                        StringDecoder.decode("xbaa15aj0465166T15C1"),
                        StringDecoder.decode("yL+v16OH0Ze3"),
                        StringDecoder.decode("yrOJ17+C")
                    )
                )
                // Outside taps dismiss the chooser but the back key does not. The chosen app
                // returns through onAppSelected.
                XPopup.Builder(activity)
                    .setCancelable(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .asCustom(CustomizeQuickAppChooseDlalog(activity!!, holder.layoutPosition, differentData, this@CustomizeQuickIconAdapter))
                    .show()
            }
        }

        holder.itemView.findViewById<ImageView>(R.id.themeAppIcon).setOnClickListener {
            // Theme icon and name edits are refused with a toast until an app has been chosen for
            // the row.
            if (TextUtils.isEmpty(bean.appPackName)) {
                ToastUtils.showShort(StringDecoder.decode("xZ6H1I+C0r2Q17uy1KuM3pmw"))
                return@setOnClickListener
            }
            // layoutPosition is read at click time, so the position stays current if rows moved
            // after binding.
            pickThemeIcon(holder.layoutPosition)
        }



        holder.itemView.findViewById<TextView>(R.id.themeAppName).setOnClickListener {
            if (TextUtils.isEmpty(bean.appPackName)) {
                ToastUtils.showShort(StringDecoder.decode("xZ6H1I+C0r2Q17uy1KuM3pmw"))
                return@setOnClickListener
            }

            XPopup.Builder(activity)
                .setCancelable(false)
                .asCustom(EditAppNameDialog(activity!!, holder.layoutPosition, bean.themeAppName, this))
                .show()
        }

        holder.itemView.findViewById<ImageView>(R.id.originalAppClear).setOnClickListener {
            callback.clearItem(holder.layoutPosition)
        }


    }

    // 替换主题图标
    private fun pickThemeIcon(position: Int) {

        // The gallery opens only after PermissionRequester reports that the permission was
        // granted. On denial nothing happens.
        PermissionRequester.request(activity!!, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                val ga = AnalyticsEventTracker
                ga.trackEvent(StringDecoder.decode("WVlVX10="), ga.buildJson(StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"), StringDecoder.decode("xbaa15aj0465166T15C1"), StringDecoder.decode("y6eA16OH0Ze3"), StringDecoder.decode("yrOJ17+C")))


                GalleryPicker.chooseMedia(activity!!, object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        val item = getItem(position)
                        // Takes the first returned media item and loads its available path into a
                        // bitmap, passing 16dp converted to pixels. The bitmap is stored on the
                        // bean, and the updated bean is reported to the callback.
                        item.themeAppIcon = BitmapLoader.loadBitmap(result!![0]!!.getAvailablePath(), ConvertUtils.dp2px(16F))
                        callback.onAppSelected(position, item)
                    }

                    override fun onCancel() {}
                })


            }

            override fun onDenied() {

            }
        })
    }

    /**
     * Called by EditAppNameDialog with the position it was opened for. The new name is stored on
     * that row's bean, which is then reported to the callback.
     */
    override fun onSave(position: Int, name: String) {
        val item = getItem(position)
        item.themeAppName = name
        callback.onAppSelected(position, item)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }


    /**
     * Choices from CustomizeQuickAppChooseDlalog are passed straight through. The adapter keeps no
     * selection state of its own.
     */
    override fun onAppSelected(position: Int, beean: CustomizeQuickBean) {
        callback.onAppSelected(position, beean)
    }


}
