package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.custom.GuideSetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.RecommendWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.view.MulticlassAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.XPopup
import unnamed.IntentExtras
import unnamed.MultiWallpaperBean
import unnamed.ResultCallback
import unnamed.WallPaperListEvent

/**
 * The multi-wallpaper set: up to [MAX] video wallpapers that the live wallpaper plays in turn, how it
 * goes on to the next one (a double tap, or every 1, 6 or 10 hours), and the button that sets the set.
 */
class MulticlassWallpaperAct : BaseActivity() {
    private val adapter = MulticlassAdapter()
    private val wallpapers = ArrayList<WallPaperBean>()

    companion object launcher {
        const val MAX = 10
        private const val EXTRA_WALLPAPERS = "multiclass_wallpapers"

        /** How many wallpapers the open set holds. */
        private var openCount = 0
        private var destroyCallback: (() -> Unit)? = null

        /** Opens the set with [bean] added to it. */
        fun start(context: Context, bean: WallPaperBean) = start(context, listOf(bean))

        /** Opens the set with [wallpapers] added to it. */
        fun start(context: Context, wallpapers: List<WallPaperBean>, pageTag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, MulticlassWallpaperAct::class.java)
                .putExtra(EXTRA_WALLPAPERS, GsonUtils.toJson(wallpapers))
            IntentExtras.putPageTag(intent, pageTag)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Whether [count] more wallpapers fit into the open set; says so when they don't. */
        fun canAddWallpaper(count: Int): Boolean {
            if (openCount + count <= MAX) return true
            ToastUtils.showShort(R.string.detail_multiclass_full)
            return false
        }

        /** Runs [callback] once, when the set's page closes. */
        fun setDestroyCallback(callback: () -> Unit) {
            destroyCallback = callback
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_multiclass_wallpaper

    override fun readIntentExtras() {
        MulticlassWallpaperSetHelper.getSavedWallpaperSet()?.let { wallpapers.addAll(it.wallPapers) }
        val added: List<WallPaperBean> = intent.getStringExtra(EXTRA_WALLPAPERS)?.let {
            GsonUtils.fromJson(it, GsonUtils.getListType(WallPaperBean::class.java))
        } ?: emptyList()
        add(added)
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        findViewById<RecyclerView>(R.id.rcvMulticlass).apply {
            layoutManager = GridLayoutManager(this@MulticlassWallpaperAct, 3)
            adapter = this@MulticlassWallpaperAct.adapter
        }
        showList()
        showAutoMode()
        if (!GuideSetMultiWallpaperDialog.isGuideShown()) {
            GuideSetMultiWallpaperDialog.showGuide(this) { setWallpapers() }
        }
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        adapter.setOnCloseClickListener(object : ResultCallback<Int> {
            override fun call(result: Int) {
                if (result in wallpapers.indices) {
                    wallpapers.removeAt(result)
                    showList()
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].isOccupy) {
                XPopup.Builder(this).asCustom(RecommendWallpaperDialog(this)).show()
            }
        }
        findViewById<TextView>(R.id.tvMore).setOnClickListener { MulticlassWallpaperListAct.start(this) }
        mapOf(
            R.id.tvDoubleClick to AutoMode.DOUBLE_CLICK, R.id.tvOneHour to AutoMode.ONE_HOUR,
            R.id.tvSixHour to AutoMode.SIX_HOUR, R.id.tvTenHour to AutoMode.TEN_HOUR
        ).forEach { (id, mode) ->
            findViewById<TextView>(id).setOnClickListener {
                MulticlassWallpaperSetHelper.setAutoMode(mode)
                MulticlassWallpaperSetHelper.setAutoEnabled(true)
                showAutoMode()
            }
        }
        findViewById<TextView>(R.id.tvAutoOff).setOnClickListener {
            MulticlassWallpaperSetHelper.setAutoEnabled(false)
            showAutoMode()
        }
        findViewById<TextView>(R.id.tvSetMulticlass).setOnClickListener { setWallpapers() }
    }

    private fun add(list: List<WallPaperBean>) {
        list.forEach { bean ->
            if (wallpapers.size < MAX && wallpapers.none { it.id == bean.id }) wallpapers.add(bean)
        }
    }

    /** The set's wallpapers, then an empty place to add one while there is room. */
    private fun showList() {
        openCount = wallpapers.size
        val items = ArrayList<WallPaperBean>(wallpapers)
        if (items.size < MAX) items.add(WallPaperBean().apply { isOccupy = true })
        adapter.setList(items)
        findViewById<TextView>(R.id.tvCount).text = getString(R.string.detail_multiclass_count, wallpapers.size, MAX)
    }

    private fun showAutoMode() {
        val enabled = MulticlassWallpaperSetHelper.isAutoEnabled()
        val mode = MulticlassWallpaperSetHelper.getAutoMode()
        mapOf(
            R.id.tvDoubleClick to (enabled && mode == AutoMode.DOUBLE_CLICK),
            R.id.tvOneHour to (enabled && mode == AutoMode.ONE_HOUR),
            R.id.tvSixHour to (enabled && mode == AutoMode.SIX_HOUR),
            R.id.tvTenHour to (enabled && mode == AutoMode.TEN_HOUR),
            R.id.tvAutoOff to !enabled
        ).forEach { (id, selected) -> findViewById<TextView>(id).isSelected = selected }
    }

    private fun setWallpapers() {
        if (wallpapers.isEmpty()) {
            ToastUtils.showShort(R.string.detail_multiclass_empty)
            return
        }
        MulticlassWallpaperSetHelper.setMulticlassWallpaper(this, MultiWallpaperBean().also {
            it.selectedIndex = 0
            it.wallPapers = ArrayList(wallpapers)
        })
    }

    /** Wallpapers added from the recommendations or the lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallPaperList(event: WallPaperListEvent) {
        add(event.list)
        showList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VideoWallpaperService.REQUEST_CODE_MULTICLASS && WallPaperModuleHelper.isVideoWallpaperActive(this)) {
            WallPaperModuleHelper.notifySetSuccess(this, SetSuccessScene.MULTICLASS_WALLPAPER, wallpapers.firstOrNull(), IntentExtras.extrasOf(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        openCount = 0
        destroyCallback?.invoke()
        destroyCallback = null
    }
}
