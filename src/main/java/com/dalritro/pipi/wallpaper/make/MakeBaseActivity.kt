package com.dalritro.pipi.wallpaper.make

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import java.io.IOException
import unnamed.ActivityCallback
import unnamed.AnalyticsEventTracker
import unnamed.FileManager
import unnamed.MKV
import unnamed.StringDecoder
import unnamed.WallpaperUploader

abstract class MakeBaseActivity : BaseActivity(), ActivityCallback {
    private val uploader: WallpaperUploader = WallpaperUploader(getMediaType(), getSourceDir(), this)

    var parameters: MakeWallpaperParameters? = null

    override fun initViews() {
        findCachedViewById(R.id.loadingView)!!.findViewById<TextView>(R.id.loadingName).text = StringDecoder.decode("")
        (findCachedViewById(R.id.tvSetWallpaper) as BoomTextView).setOnClickListener {
            if (isMediaTypeSupported() && dailyLimit >= 50) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            if (getMediaType() == 0 && typeZeroLimit >= 50) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""), eventTitle, StringDecoder.decode(""), StringDecoder.decode(""), screen = getPageName()))
            if (parameters?.size!! > getMaxSize()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startSave()
        }

        (findCachedViewById(R.id.ivClose) as ImageView).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""), eventTitle,StringDecoder.decode(""),StringDecoder.decode("")))
            finish()
        }
    }

    abstract fun getMaxSize(): Long

    open fun findCachedViewById(id: Int): View? = findViewById(id)
    val dailyLimit = MKV.result.getInt(StringDecoder.decode(""),0)
    val typeZeroLimit = MKV.result.getInt(StringDecoder.decode(""),0)
    private fun isMediaTypeSupported(): Boolean {
        return getMediaType() == 1 || getMediaType() == 3 || getMediaType() == 4
    }
    open fun startSave() {
        findCachedViewById(R.id.loadingView)!!.visibility = View.VISIBLE
        val destinationPath = FileManager.buildFilePath(getSourceDir(), this, getImagePath() + this.parameters?.name)
        uploader.save(destinationPath, this.parameters)
    }

    /** The maker's own save of the picked media once its page is set up; the landing maker keeps its picture there and fetches its landing. */
    open fun saveWallpaper() {}

    override fun loadData() = saveWallpaper()

    override fun onStart() {
        super.onStart()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""), eventTitle, null, StringDecoder.decode(""), screen = getPageName()))
    }
    @Throws(IOException::class)
    override fun onSaveStart() {
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(StringDecoder.decode(""), eventTitle, StringDecoder.decode(""), StringDecoder.decode(""), screen = getPageName()))
        findCachedViewById(R.id.loadingView)!!.visibility = View.GONE
        onSaveWallpaper()
    }

    @Throws(IOException::class)
    abstract fun onSaveWallpaper()

    override fun loadParameters() {
        val context = applicationContext
        FileManager.init(context)
        val json = intent.getSerializableExtra(StringDecoder.decode(""))
        parameters = json as? MakeWallpaperParameters
    }

    override fun showSaveSuccess() {
        runOnUiThread {
            hideLoadingAndToast()
        }
    }

    abstract fun getMediaType(): Int
    abstract fun getSourceDir(): String

    abstract fun getImagePath(): String
    abstract fun getTargetPath(): String
    private fun hideLoadingAndToast() {
        findCachedViewById(R.id.loadingView)!!.visibility = View.GONE
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
    }

    abstract fun getPageName(): String
    abstract val eventTitle: String
}
