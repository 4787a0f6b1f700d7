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
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import unnamed.GalleryPicker

/**
 * One QR-code wallpaper of the list: its picture, with the QR code the user chose at the place its
 * [com.dalritro.pipi.wallpaper.qrcode.list.bean.LayerInfo] gives. The set button first asks, through the
 * upload dialog, for the QR picture (picked and cropped square by the gallery picker; the overlay's
 * replace and re-crop buttons pick it again); once the QR code shows, it sets the picture as shown,
 * QR code and all, as the wallpaper and tells so.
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
        bean.layerInfo.apply { container.setQRPosition(centerX, centerY, qrWidth, qrHeight, rotation) }
        container.onQRCodeOverlayClickListener = object : WallpaperQRContainer.OnQrOverlayClickListener {
            override fun onReCropClick() = pickQrCode(container)

            override fun onReplaceClick() = pickQrCode(container)

            override fun onQrClick() {}

            override fun onOutsideTouch() = container.hideQrLayout(true)
        }
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tvSetWallpaper).setOnClickListener {
            if (container.isQrVisible()) setWallpaper(container, bean)
            else QRCodeWpUploadDialog.show(this, bean) { pickQrCode(container) }
        }
    }

    private fun pickQrCode(container: WallpaperQRContainer) {
        GalleryPicker.chooseMedia(this, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                result?.firstOrNull()?.let { container.setQrCodePath(it.availablePath) }
            }

            override fun onCancel() {}
        })
    }

    private fun setWallpaper(container: WallpaperQRContainer, bean: QRCodeWpBean) {
        val loading = QRCodeLoadingDialog.createLoadingView(this)
        container.hideQrLayout(true)
        try {
            val bitmap = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
            container.draw(Canvas(bitmap))
            WallpaperManager.getInstance(this).setBitmap(bitmap)
            loading.dismiss()
            XPopup.Builder(this).asCustom(QRCodeSetSuccessfulDialog(this, bean.id.toString())).show()
        } catch (e: Exception) {
            loading.dismiss()
            ToastUtils.showShort(R.string.detail_set_failed)
        }
    }
}
