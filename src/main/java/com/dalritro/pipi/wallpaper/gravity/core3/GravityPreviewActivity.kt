package com.dalritro.pipi.wallpaper.gravity.core3

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import unnamed.IntentExtras

/**
 * Pages through the gravity wallpapers of a list, starting at the tapped one. The shown page gets
 * its 4D preview and its set button through [GravityPreviewAdapter].
 */
class GravityPreviewActivity : BaseActivity() {

    companion object {
        private const val EXTRA_LIST = "gravity_bean_list"
        private var current: GravityPreviewActivity? = null

        /** The preview screen that is open now. */
        fun instance(): GravityPreviewActivity = current!!

        fun start(context: Context, list: GravityBeanList, pageTag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, GravityPreviewActivity::class.java).putExtra(EXTRA_LIST, list)
            IntentExtras.putPageTag(intent, pageTag)
            context.startActivity(intent)
        }
    }

    private val adapter = GravityPreviewAdapter()

    /** The page that opened this screen. */
    val pageTag: PageTag get() = IntentExtras.extrasOf(this)

    /** The opening page as the analytics events name it. */
    val info: String get() = pageTag.info

    override fun getLayoutId(): Int = R.layout.activity_gravity_preview

    override fun initView() {
        current = this
        val list = intent.getSerializableExtra(EXTRA_LIST) as? GravityBeanList ?: return
        adapter.setActivity(this)
        adapter.setList(list.listData)
        val pager = findViewById<ViewPager2>(R.id.gravityPreviewPager)
        pager.adapter = adapter
        pager.setCurrentItem(list.position, false)
        // The adapter previews a page through its bound holder, so the first page is chosen once
        // the pager has laid it out.
        pager.post {
            adapter.selectPreview(pager.currentItem)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    adapter.selectPreview(position)
                }
            })
        }
        findViewById<ImageView>(R.id.gravityPreviewClose).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.releasePreview()
        if (current === this) current = null
    }
}
