package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.v.ThemeBgView
import com.dalritro.pipi.wallpaper.theme.v.ThemeDetailHeaderView
import org.json.JSONObject
import unnamed.AdListener
import unnamed.AdSlot2
import com.bumptech.glide.request.target.SimpleTarget
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.IntentExtras
import unnamed.NetworkClient
import unnamed.PayCallback
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * A theme's detail: its preview pictures, its wallpapers to choose from, and the buttons that set
 * it ([ThemeSetDialog]: the chosen picture wallpaper, the icons as shortcuts, the widgets) or save
 * it ([ThemeDownloadDialog]). The theme is fetched by the id in the intent. As on the wallpaper
 * detail pages, a VIP sets it at once; anyone else is asked for VIP for a VIP theme, and sets
 * another once its reward video has paid out (at once while ads are off).
 */
class ThemeDetailAct : BaseActivity() {
    companion object navigator {
        fun getThemeIdKey(): String = "themeId"

        /** Opens the theme [themeId], opened from [pageTag]. */
        fun startThemeDetail(context: Context, themeId: String?, pageTag: PageTag) {
            val intent = Intent(context, ThemeDetailAct::class.java).putExtra(getThemeIdKey(), themeId)
            IntentExtras.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var theme: ThemeBean? = null
    private var header: ThemeDetailHeaderView? = null
    private var chosen: ThemeWallpaperBean? = null

    override fun getLayoutId(): Int = R.layout.activity_theme_detail

    override fun initData() {
        ShortcutsManager.register(this)
    }

    override fun bindListeners() {
        findViewById<View>(R.id.tvThemeSet).setOnClickListener {
            val bean = theme ?: return@setOnClickListener
            val eventHelper = EventHelper().also { it.bean = bean }
            WallPaperModuleHelper.checkPayPermission(this, eventHelper, object : PayCallback<Int, Int> {
                override fun onSuccess(data: Int) = showSetDialog(bean)

                override fun onFailure(data: Int) = WallPaperModuleHelper.showSupportAuthorDialog(this@ThemeDetailAct, eventHelper) {
                    if (!AdManager.canShowAd()) showSetDialog(bean)
                    else AdSlot2.AdSlotBuilder(AdTag.AD_44030).setAutoShowOnLoad().setListener(object : AdListener() {
                        override fun onAdReward(adSlot: AdSlot2) = showSetDialog(bean)
                    }).build().load(this@ThemeDetailAct)
                }
            })
        }
        findViewById<View>(R.id.tvThemeDownload).setOnClickListener {
            val bean = theme ?: return@setOnClickListener
            XPopup.Builder(this).asCustom(ThemeDownloadDialog(this, bean)).show()
        }
    }

    private fun showSetDialog(bean: ThemeBean) {
        var dialog: ThemeSetDialog? = null
        dialog = ThemeSetDialog(this, bean, object : ResultCallback<Int> {
            override fun call(result: Int) {
                if (result == 100) setChosenWallpaper { dialog?.markWallpaperSet(true) }
            }
        })
        XPopup.Builder(this).asCustom(dialog).show()
    }

    override fun loadData() {
        val id = intent.getStringExtra(getThemeIdKey()) ?: return
        NetworkClient.request("theme/detail", JSONObject().put("id", id), object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val bean = GsonUtils.fromJson(json?.optString(StringDecoder.decode("SVBEUw==")), ThemeBean::class.java)
                if (bean != null && !isFinishing) show(bean)
            }

            override fun onFailure(json: JSONObject?) {}
        })
    }

    private fun show(bean: ThemeBean) {
        theme = bean
        val root = findViewById<View>(android.R.id.content)
        findViewById<TextView>(R.id.tvThemeTitle).text = bean.themeTitle ?: ""
        val headerView = ThemeDetailHeaderView(this, root, bean)
        header = headerView
        ThemeBgView(this, root, bean, object : ResultCallback<ThemeWallpaperBean> {
            override fun call(result: ThemeWallpaperBean) {
                chosen = result
                headerView.showWallpaper(result)
            }
        })
        bean.wps?.firstOrNull()?.let {
            chosen = it
            headerView.showWallpaper(it)
        }
    }

    /** Sets the chosen picture (wpType 1) as the system wallpaper, then calls [onSet]. */
    private fun setChosenWallpaper(onSet: () -> Unit) {
        val wallpaper = chosen ?: return
        if (wallpaper.wpType != 1) return
        Glide.with(this).asBitmap().load(wallpaper.wpUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                WallpaperManager.getInstance(this@ThemeDetailAct).setBitmap(resource)
                onSet()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        header?.release()
        ShortcutsManager.unregister(this)
    }
}
