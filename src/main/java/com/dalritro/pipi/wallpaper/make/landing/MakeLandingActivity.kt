package com.dalritro.pipi.wallpaper.make.landing

import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.preview.ElementGroupAdapter
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import unnamed.AppStateManager
import unnamed.BitmapLoader
import com.lxj.xpopup.XPopup
import unnamed.LandingActionHelper
import unnamed.LandingContract
import unnamed.LandingGenerator
import unnamed.LandingLoader
import unnamed.LandingRenderer
import unnamed.LoadCallback
import unnamed.StringDecoder
import unnamed.WallpaperStateHolder

class MakeLandingActivity : MakeBaseActivity(), LandingContract {
    private var landingBean: LandingBean? = null
    private var landingBitmap: Bitmap? = null
    private var renderer: LandingRenderer? = null
    private var glSurfaceView: GLSurfaceView? = null
    private val PATH: String = WallPaperModuleHelper.getVideoCacheDir()
    private var homePresenter =  HomePresenter(this)

    override fun onSaveWallpaper() {
        // the made landing is set: the LandingService chooser opens under 400 (onActivityResult)
        LandingActionHelper.showSuccessDialog(this)
        WallpaperStateHolder.clearPaper(this)
        LandingLoader.load(this)
    }

    override fun onLandingLoaded(landingBean: LandingBean) {
        this.landingBean = landingBean
        landingBean?.userMake = true
        elementGroupAdapter.selectedPosition = 0
        elementGroupAdapter.setList(this.landingBean!!.elementGroup)
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.adapter = elementGroupAdapter
        AppStateManager.hideProgressBar()
        generateLanding(this.landingBean!!.elementGroup[0], true)
    }

    override fun onError(errorCode: Int) {
        AppStateManager.hideProgressBar()
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun setListeners() {
        elementGroupAdapter.setOnItemClickListener { adapter, view, position ->
            if (elementGroupAdapter.selectedPosition == position) return@setOnItemClickListener
            elementGroupAdapter.selectedPosition = position
            generateLanding(elementGroupAdapter.data[position], false)
        }
    }

    override fun getPageName(): String {
        return StringDecoder.decode("")
    }

    override fun getSourceDir(): String {
        return StringDecoder.decode("")
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.makeLandingImage).setImageBitmap(landingBitmap)
        findViewById<View>(R.id.makeLandingInclude).findViewById<ImageView>(R.id.labelVip).visibility =
            View.INVISIBLE
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
            View.INVISIBLE
        createGlSurfaceView()
    }

    private fun createGlSurfaceView() {
        if (glSurfaceView == null) {
            glSurfaceView = GLSurfaceView(this)
            glSurfaceView!!.setEGLContextClientVersion(2)
        }
    }

    private fun showLanding(animation: Boolean) {
        runOnUiThread {
            val fileName =
                parameters?.getId().toString() + StringDecoder.decode("")
            WallpaperStateHolder.setPath(fileName)
            WallpaperStateHolder.setCachedGroup(landingBean!!.elementGroup[elementGroupAdapter.selectedPosition])
            setupRenderer()
            if (animation) AnimationUtils.animate(
                findViewById<ImageView>(R.id.makeLandingImage),
                AnimationUtils.AnimationState.STATE_HIDDEN,
                1200
            )
            findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
                View.VISIBLE
        }
    }

    private fun setupRenderer() {
        if (renderer == null) {
            renderer = LandingRenderer(this)
            glSurfaceView!!.setRenderer(renderer)
            findViewById<FrameLayout>(R.id.makeLandingView)?.addView(glSurfaceView)
        } else {
            glSurfaceView?.onPause()
            glSurfaceView?.onResume()
        }
    }

    override fun getMediaType(): Int {
        return 4
    }

    private fun generateLanding(group: LandingElementGroupBean, animation: Boolean) {
        AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
        LandingGenerator(10, object : LoadCallback {
            override fun onSuccess(amount: Int) {
                AppStateManager.hideProgressBar()
                showLanding(animation)
            }

            override fun onFailure(error: Int) {
                AppStateManager.hideProgressBar()
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }).generate(group)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_landing
    }

    private val elementGroupAdapter = ElementGroupAdapter()
    override fun saveWallpaper() {
        if (landingBitmap == null) return
        if (BitmapLoader.saveBitmap(
                landingBitmap!!,
                PATH,
                parameters?.getId().toString() + StringDecoder.decode("")
            )
        ) {
            AppStateManager.showProgressBar(StringDecoder.decode(""), 1)
            homePresenter!!.onSaveSuccess()
        } else ToastUtils.showShort(StringDecoder.decode(""))
    }

    override fun loadParameters() {
        super.loadParameters()
        landingBitmap = BitmapLoader.loadBitmap(this, parameters?.getPath())
        if (landingBitmap == null) ToastUtils.showShort(StringDecoder.decode(""))
        homePresenter!!.attach(this)
    }

    override fun getImagePath(): String {
        return StringDecoder.decode("")
    }

    override fun getMaxSize(): Long {
        return 10 * 1024 * 1024
    }

    override fun getTargetPath(): String {
        return StringDecoder.decode("")
    }

    override fun startSave() {
        if (landingBitmap == null || landingBean == null) return
        parameters?.setPath(PATH + parameters?.getId() + StringDecoder.decode(""))
        super.startSave()
    }

    override val eventTitle: String get() = getMakeTitle()

    fun getMakeTitle(): String {
        return StringDecoder.decode("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 400) {
            if (WallpaperStateHolder.isWallpaperSetting(this)) {
                WallpaperStateHolder.persistPath()
                WallpaperStateHolder.saveCurrentLandingGroup()
                XPopup.Builder(this).setCancelable(false)
                    .asCustom(
                        MakeWallpaperSetUpDialog(
                            this,
                            SetUpDialogType.success,
                            null,
                            getPageName()
                        )
                    )
                    .show()
            }
        }
    }
}
