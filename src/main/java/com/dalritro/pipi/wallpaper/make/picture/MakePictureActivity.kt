package com.dalritro.pipi.wallpaper.make.picture

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import java.io.IOException
import kotlinx.android.synthetic.main.activity_make_picture.*
import unnamed.BitmapLoader
import unnamed.StringDecoder

open class MakePictureActivity : MakeBaseActivity() {

    override fun getImagePath(): String = StringDecoder.decode("")

    override fun getMaxSize(): Long = 10L * 1024L * 1024L

    override fun getSourceDir(): String = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.activity_make_picture

    override fun getMediaType(): Int = 1

    override val eventTitle: String = StringDecoder.decode("")

    override fun getPageName(): String = StringDecoder.decode("")

    override fun getTargetPath(): String = StringDecoder.decode("")

    override fun initViews() {
        super.initViews()
        val bm = BitmapLoader.decodeBitmap(parameters?.path)
        bm?.apply {
            // Square blurred background sized to the longer side, with the original drawn over it
            val dimension = if (bm.width > bm.height) bm.width else bm.height
            val backgroundBitmap =
                BitmapLoader.blur(this@MakePictureActivity, BitmapLoader.centerCrop(bm, dimension, dimension), 20)
            ivDetail.setImageBitmap(BitmapLoader.overlay(backgroundBitmap, bm))
        }
    }

    @Throws(IOException::class)
    override fun onSaveWallpaper() {
        WallPaperModuleHelper.setPictureWallpaper(this, parameters?.path)
    }
}
