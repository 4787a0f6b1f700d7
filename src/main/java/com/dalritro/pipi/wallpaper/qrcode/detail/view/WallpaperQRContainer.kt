package com.dalritro.pipi.wallpaper.qrcode.detail.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.qrcode.detail.vm.WallpaperQRContainerState
import java.io.File
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import unnamed.Logger2
import unnamed.StringDecoder

class WallpaperQRContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val TAG = StringDecoder.decode("")
    private val wpImageView = createWallpaperImageView()

    private val qrImageView = createQrImageView()

    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    private var cropOffsetX = 0f
    private var cropOffsetY = 0f
    private var cropScale = 1f
    private var qrRect: RectF? = null
    private var qrRotation = 0f
    private var wallpaperLoaded = false
    private var wallpaperUrl: String? = null
    private var qrCodePath: String? = null
    private var qrLayout: ScalableConstraintLayout? = null

    /**
     * 该二维码贴图所属的wallpaper materialId
     */
    var materialId: String = ""

    var onQRCodeOverlayClickListener: OnQrOverlayClickListener? = null

    init {
        addView(wpImageView)
        addView(qrImageView)
    }

    var viewState: WallpaperQRContainerState
        get() = WallpaperQRContainerState(
            bitmapWidth, bitmapHeight,
            cropOffsetX, cropOffsetY, cropScale,
            qrRect, qrRotation,
            wallpaperLoaded, qrCodePath, wallpaperUrl,
            materialId
        )
        set(value) = applyViewState(value)

    fun setWallpaperUrl(url: String) {
        wallpaperUrl = url
        Glide.with(context).asBitmap().load(url)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) = clearWallpaper()
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) = setWallpaperBitmap(
                    bitmap
                )
            })
    }

    fun setQRPosition(
        centerX: Float,
        centerY: Float,
        qrWidth: Float,
        qrHeight: Float,
        rotation: Float
    ) {
        qrRect = RectF(
            centerX - qrWidth / 2f,
            centerY - qrHeight / 2f,
            centerX + qrWidth / 2f,
            centerY + qrHeight / 2f
        )
        qrRotation = rotation
        post {
            addQrLayout()
            updateQrImage()
        }
    }

    fun isQrVisible(): Boolean = qrImageView.visibility == View.VISIBLE

    fun setQrCodePath(path: String) {
        qrLayout?.visibility = View.GONE
        qrCodePath = path
        if (path.isNotEmpty() && File(path).exists()) showQrCode(path) else clearQrImage()
        updateQrImage()
    }

    fun hideQrLayout(isShowQrLayout: Boolean) {
        if (isShowQrLayout) {
            qrLayout?.visibility = View.GONE
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!wallpaperLoaded) return
        updateLayout()
    }

    private fun addQrLayout() {
        qrLayout?.let {
            removeView(it)
        }
        qrLayout = LayoutInflater.from(context)
            .inflate(R.layout.layout_qrcode_wp_container_replace_overlay, this, false)
                        as ScalableConstraintLayout
        qrLayout?.apply {
            findViewById<BLTextView>(R.id.tv_btn_replace_qrcode).setOnClickListener {
                trackButtonClick(StringDecoder.decode(""))
                onQRCodeOverlayClickListener?.onReplaceClick()
            }
            findViewById<BLTextView>(R.id.tv_btn_re_crop_qrcode).setOnClickListener {
                trackButtonClick(StringDecoder.decode(""))
                onQRCodeOverlayClickListener?.onReCropClick()
            }
            this@WallpaperQRContainer.addView(this)
            Logger2.log(TAG, StringDecoder.decode(""))
            this@WallpaperQRContainer.post {
                updateQrLayout()
                visibility = View.GONE
                Logger2.log(
                    TAG,
                    StringDecoder.decode("") +
                            "${qrLayout?.width}" + StringDecoder.decode("") + "${qrLayout?.height}"
                )
            }
        }
    }

    private fun computeCrop() {
        if (width.toFloat() / height > bitmapWidth / bitmapHeight) {
            cropScale = width / bitmapWidth
            cropOffsetX = 0f
            cropOffsetY = (bitmapHeight * cropScale - height) / 2f / cropScale
        } else {
            cropScale = height / bitmapHeight
            cropOffsetX = (bitmapWidth * cropScale - width) / 2f / cropScale
            cropOffsetY = 0f
        }
    }

    private fun updateQrImage() {
        qrRect?.let { origin ->
            val crop = toDisplayRect(origin)
            qrImageView.layoutParams = LayoutParams(crop.width().toInt(), crop.height().toInt())
                .apply {
                    leftMargin = crop.left.toInt()
                    topMargin = crop.top.toInt()
                }
            qrImageView.pivotX = crop.width() / 2f
            qrImageView.pivotY = crop.height() / 2f
            qrImageView.rotation = qrRotation
        }
    }

    private fun updateQrLayout() {
        qrRect?.let { origin ->
            val crop = toDisplayRect(origin)
            qrLayout?.apply {
                val p = layoutParams as LayoutParams
                p.leftMargin = crop.left.toInt()
                p.topMargin = crop.top.toInt()
                layoutParams = p
                //  父View缩放比例 = qr 码图在画布裁切后的显示宽度/qr默认尺寸( 160 )
                scaleFactor = crop.width() / 160
                Logger2.log(
                    TAG,
                    StringDecoder.decode("") + crop.width() +
                            StringDecoder.decode("") + scaleFactor
                )
                pivotX = crop.width() / 2f
                pivotY = crop.height() / 2f
                rotation = qrRotation
            }
            Logger2.log(TAG, StringDecoder.decode(""))
        }
    }

    private fun updateLayout() {
        computeCrop()
        updateQrImage()
        updateQrLayout()
    }

    private fun toDisplayRect(origin: RectF) = RectF(origin).apply {
        offset(-cropOffsetX, -cropOffsetY) // 减去偏移
        left *= cropScale
        top *= cropScale
        right *= cropScale
        bottom *= cropScale
    }

    private fun setWallpaperBitmap(bitmap: Bitmap) {
        wpImageView.setImageBitmap(bitmap)
        bitmapWidth = bitmap.width.toFloat()
        bitmapHeight = bitmap.height.toFloat()
        wallpaperLoaded = true
        updateLayout()
    }


    private fun showQrCode(url: String) {
        qrImageView.visibility = View.VISIBLE
        bindQrClick()
        loadQrImage(url)
    }

    private fun clearWallpaper() {
        wpImageView.setImageDrawable(null)
        wallpaperLoaded = false
    }

    private fun clearQrImage() {
        qrImageView.setImageDrawable(null)
        qrImageView.visibility = View.GONE
    }

    private fun loadQrImage(url: String) {
        qrRect?.let { origin ->
            val crop = toDisplayRect(origin)
            Glide.with(context).load(url).apply(
                RequestOptions().override(crop.width().toInt(), crop.height().toInt())
            ).into(qrImageView)
        }
    }

    private fun createWallpaperImageView(): ImageView {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        return imageView
    }

    private fun createQrImageView(): ImageView {
        val imageView = ImageView(context)
        imageView.visibility = View.GONE
        return imageView
    }

    private fun applyViewState(viewState: WallpaperQRContainerState) {
        bitmapWidth = viewState.originalWallpaperWidth
        bitmapHeight = viewState.originalWallpaperHeight
        cropOffsetX = viewState.cropOffsetX
        cropOffsetY = viewState.cropOffsetY
        cropScale = viewState.cropScale
        qrRect = viewState.qrRect
        qrRotation = viewState.qrRotation
        addQrLayout()
        wallpaperLoaded = viewState.isWallpaperLoaded
        qrCodePath = viewState.qrCodePath
        wallpaperUrl = viewState.wallpaperUrl
        if (wallpaperLoaded && wallpaperUrl != null) setWallpaperUrl(wallpaperUrl!!)
        if (qrCodePath != null) setQrCodePath(qrCodePath!!)
    }

    interface OnQrOverlayClickListener {
        /**
         * 点击重新裁切按钮
         */
        fun onReCropClick()

        /**
         * 点击更换按钮
         */
        fun onReplaceClick()

        /**
         * 点击二维码图
         */
        fun onQrClick()

        /**
         * 点击二维码图以外的区域
         */
        fun onOutsideTouch()
    }

    private fun bindQrClick() {
        qrImageView.setOnClickListener {
            trackQrClick(StringDecoder.decode(""), StringDecoder.decode(""))
            qrLayout?.apply {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                qrRect?.let { origin ->
                    val displayRect = toDisplayRect(origin)
                    val x = event.x
                    val y = event.y
                    when {
                        displayRect.contains(x, y) -> {
                            onQRCodeOverlayClickListener?.onQrClick()
                            trackQrClick(StringDecoder.decode(""), StringDecoder.decode(""))
                        }

                        else -> {
                            onQRCodeOverlayClickListener?.onOutsideTouch()
                        }
                    }
                    return true
                }
                super.onTouchEvent(event)
            }

            else -> super.onTouchEvent(event)
        }
    }


    private fun trackButtonClick(buttonName: String) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                buttonName,
                StringDecoder.decode(""), null, materialId
            ),
        )
    }


    private fun trackQrClick(target: String, action: String) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                (StringDecoder.decode(
                    if (qrImageView.visibility == View.VISIBLE) "" +
                            ""
                    else "" +
                            ""
                )),
                target,
                //动作
                action,
                null,
                materialId
            ),
        )
    }

    override fun onSaveInstanceState(): Parcelable {
        val customView =
            WallpaperQRContainerState(
                bitmapWidth, bitmapHeight,
                cropOffsetX, cropOffsetY, cropScale,
                qrRect, qrRotation,
                wallpaperLoaded, qrCodePath, wallpaperUrl,
                materialId
            )
        return Bundle().apply {
            putParcelable(
                StringDecoder.decode(""),
                super.onSaveInstanceState()  // 调用父类的保存状态。
            )
            putParcelable(StringDecoder.decode(""), customView)  // 保存自定义视图的状态。
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val viewState: WallpaperQRContainerState? =
                state.getParcelable(StringDecoder.decode(""))  // 获取自定义视图的状态。
            viewState?.let { applyViewState(it) }  // 应用这个状态
            super.onRestoreInstanceState(
                state.getParcelable<Parcelable?>(
                    StringDecoder.decode("")
                )
            )  // 恢复父类的状态。
        } else {
            super.onRestoreInstanceState(state)
        }
    }

}
