package com.dalritro.pipi.wallpaper.qrcode.detail

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.DialogBuilder
import unnamed.StringDecoder

/**
 * One QR-code wallpaper of the list: its picture; the set button asks through the upload dialog, then
 * sets the picture as shown as the wallpaper and tells so.
 */
class QRCodeWpDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DATA = "qrcode_wp_bean"

        fun start(context: Context, data: QRCodeWpBean) {
            context.startActivity(Intent(context, QRCodeWpDetailActivity::class.java).putExtra(EXTRA_DATA, data))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_qrcode_wp_detail

    override fun initView() {
        val bean = intent.getParcelableExtra<QRCodeWpBean>(EXTRA_DATA) ?: return finish()
        val container = findViewById<WallpaperQRContainer>(R.id.qrWpContainer)
        container.materialId = bean.id.toString()
        container.setWallpaperUrl(bean.previewImage.trim())
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tvSetWallpaper).setOnClickListener {
            QRCodeWpUploadDialog.show(this, bean) { setWallpaper(container, bean) }
        }
    }

    private fun setWallpaper(container: WallpaperQRContainer, bean: QRCodeWpBean) {
        try {
            val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
            container.draw(Canvas(bitmap))
            WallpaperManager.getInstance(this).setBitmap(bitmap)
            DialogBuilder.Builder(this).setDialog(QRCodeSetSuccessfulDialog(this, bean.id.toString())).show()
        } catch (e: Exception) {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }
}
