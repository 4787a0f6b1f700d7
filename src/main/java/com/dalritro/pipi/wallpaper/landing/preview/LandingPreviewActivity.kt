package com.dalritro.pipi.wallpaper.landing.preview

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.bumptech.glide.Glide
import unnamed.IntentExtras
import unnamed.LandingActionHelper

/** Shows the chosen landing wallpaper of a list and sets it through LandingActionHelper. */
class LandingPreviewActivity : BaseActivity() {

    companion object {
        private const val EXTRA_LIST = "landing_bean_list"
        private var category: CategoryBean? = null

        /** The category of the wallpaper shown last, for the set-success report. */
        fun getBean(): CategoryBean? = category

        fun start(context: Context, list: LandingBeanList, category: CategoryBean?) {
            this.category = category
            context.startActivity(Intent(context, LandingPreviewActivity::class.java).putExtra(EXTRA_LIST, list))
        }

        fun startPreview(context: Context, list: LandingBeanList, pageTag: PageTag) {
            category = null
            val intent = Intent(context, LandingPreviewActivity::class.java).putExtra(EXTRA_LIST, list)
            IntentExtras.putPageTag(intent, pageTag)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_interactive_preview

    override fun initView() {
        val list = intent.getSerializableExtra(EXTRA_LIST) as? LandingBeanList ?: return
        val bean = list.getListData()?.getOrNull(list.position) ?: return
        Glide.with(this).load(bean.previewImage).into(findViewById<ImageView>(R.id.interactPreviewImage))
        findViewById<TextView>(R.id.interactPreviewSet).setOnClickListener {
            val group = bean.elementGroup.firstOrNull() ?: return@setOnClickListener
            LandingActionHelper.onLandingClick(this, bean, group, findViewById<FrameLayout>(R.id.interactPreviewAd))
        }
    }
}
