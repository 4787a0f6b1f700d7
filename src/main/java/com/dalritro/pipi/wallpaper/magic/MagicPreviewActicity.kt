package com.dalritro.pipi.wallpaper.magic

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import unnamed.ActionLogger
import com.bumptech.glide.Glide
import unnamed.IntentExtras
import unnamed.StringDecoder

/** Shows a magic effect and opens the system picker for the magic live wallpaper. */
class MagicPreviewActicity : BaseActivity() {

    companion object {
        private var category: CategoryBean? = null

        /** The key the effect travels under; the nature list puts it under the same key. */
        private val EXTRA_BEAN get() = StringDecoder.decode("QFBXW1t7UlZe")

        /** The category of the effect shown last, for the set-success report. */
        fun getBean(): CategoryBean? = category

        fun start(context: Context, item: MagicBean, category: CategoryBean?) {
            this.category = category
            context.startActivity(Intent(context, MagicPreviewActicity::class.java).putExtra(EXTRA_BEAN, item))
        }

        fun startPreview(context: Context, item: MagicBean, pageTag: PageTag) {
            category = null
            val intent = Intent(context, MagicPreviewActicity::class.java).putExtra(EXTRA_BEAN, item)
            IntentExtras.putPageTag(intent, pageTag)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_interactive_preview

    override fun initView() {
        val bean = intent.getSerializableExtra(EXTRA_BEAN) as? MagicBean ?: return
        Glide.with(this).load(bean.previewImage).into(findViewById<ImageView>(R.id.interactPreviewImage))
        findViewById<TextView>(R.id.interactPreviewSet).setOnClickListener {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(application, MagicService::class.java))
            ActionLogger.enableSkipAds()
            startActivityForResult(intent, 500)
        }
    }
}
