package com.dalritro.pipi.wallpaper.pet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.AnimController
import unnamed.PetHost
import unnamed.PetManager

/**
 * A pet floating over other apps: a window of its own that walks along the screen, can be dragged,
 * and opens the pet dialog when tapped.
 */
@SuppressLint("ClickableViewAccessibility")
class PetView4Float(private val context: Context, val petBean: PetBean) : PetHost {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val view: View = LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, null)
    private val params = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        format = PixelFormat.RGBA_8888
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        gravity = Gravity.START or Gravity.TOP
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        x = 0
        y = ScreenUtils.getScreenHeight() / 2
    }
    private val animController = AnimController(this)
    private var shown = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var downTime = 0L

    init {
        view.setOnTouchListener { _, event -> onTouch(event) }
    }

    /** Adds the pet's window, if it is not there yet, and starts it walking. */
    fun show(): PetView4Float {
        if (!shown) {
            windowManager.addView(view, params)
            shown = true
        }
        view.post { animController.refreshAnim() }
        return this
    }

    fun hide() {
        animController.animator?.cancel()
        if (shown) {
            windowManager.removeView(view)
            shown = false
        }
    }

    private fun onTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animController.animator?.cancel()
                downTime = System.currentTimeMillis()
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dimens = PetManager.getDimens()
                val x = (params.x + (event.rawX - lastTouchX).toInt()).coerceIn(0, maxOf(0, getBorderWidth() - getPetWidth()))
                val y = (params.y + (event.rawY - lastTouchY).toInt())
                    .coerceIn(dimens.minY, maxOf(dimens.minY, getBorderHeight() - dimens.bottomInset - dimens.topInset))
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                setPosition(x, y)
            }
            MotionEvent.ACTION_UP -> {
                if (System.currentTimeMillis() - downTime < TAP_MS) PetManager.binder?.showDialog(petBean)
                animController.refreshAnim()
            }
        }
        return true
    }

    override fun getCurX(): Int = params.x

    override fun getCurY(): Int = params.y

    override fun getPetWidth(): Int = view.measuredWidth

    override fun getPetHeight(): Int = view.measuredHeight

    override fun getBorderWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getBorderHeight(): Int = ScreenUtils.getScreenHeight()

    override fun getLottieView(): LottieAnimationView = view.findViewById(R.id.lottiePet)

    override fun getLottieKey(lottie: PetAnimLottie): String =
        "${PetManager.getPetDir(petBean)}${PetManager.getAnimName(lottie)}"

    override fun setPosition(x: Int, y: Int) {
        params.x = x
        params.y = y
        if (shown) windowManager.updateViewLayout(view, params)
    }

    companion object {
        private const val TAP_MS = 200L
    }
}
