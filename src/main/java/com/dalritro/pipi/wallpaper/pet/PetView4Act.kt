/*
 * Draggable in-layout pet view that inflates a Lottie animation and reports its own position and
 * size and its parent's size to AnimController as PetHost bounds. A finger drag moves the view by
 * per-event deltas, clamped to the screen and to insets from PetManager. A press cancels the
 * running animator, and release asks the controller to refresh the animation. setBean picks which
 * pet's files getLottieKey points to.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.AnimController
import unnamed.PetHost
import unnamed.PetManager

class PetView4Act @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs),
    PetHost {
    override fun getCurX(): Int {
        return x.toInt()
    }

    override fun getCurY(): Int {
        return y.toInt()
    }

    override fun getPetWidth(): Int {
        return this.measuredWidth
    }

    override fun getPetHeight(): Int {
        return this.measuredHeight
    }

    /**
     * Stays 0 until the block posted in init has read the parent's size after layout.
     */
    override fun getBorderWidth(): Int {
        return parentWidth
    }

    override fun getBorderHeight(): Int {
        return parentHeight
    }

    var recordDownTime = 0L

    var lottieAnimationView: LottieAnimationView

    init {
        setBackgroundColor(Color.TRANSPARENT)
        LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, this)
        lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottiePet)


        // Posted so the parent has been measured first. Because it runs after construction, the
        // zero initializers of parentWidth and parentHeight, declared after init, cannot overwrite
        // these values.
        post {
            // The view must be inside a ViewGroup by the time this runs, or the cast throws.
            val parent = parent as ViewGroup
            this.parentWidth = parent.measuredWidth
            this.parentHeight = parent.measuredHeight
        }
    }

    var parentWidth  = 0
    var parentHeight = 0


    private var lastTouchX = 0f
    private var lastTouchY = 0f

    override fun getLottieView(): LottieAnimationView = this.findViewById(R.id.lottiePet)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                //记录按下的坐标
                this.petAnimHelper.animator?.cancel()
                recordDownTime = System.currentTimeMillis()

                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val lastX = event.rawX
                val lastY = event.rawY
                // Deltas are taken against the previous event, not the press point, so each move
                // adds only the step since the last one.
                var dX = lastX - lastTouchX
                var dY = lastY - lastTouchY

                //记录移动到的最新的地方
                lastTouchX = lastX
                lastTouchY = lastY

                //重新设置悬浮窗的位置
                var windowX = x.toInt() + dX.toInt()
                var windowY = y.toInt() + dY.toInt()


                //处理边界问题
                if (windowX < 0) {
                    windowX = 0
                } else if (windowX > ScreenUtils.getScreenWidth() - this.measuredWidth) {
                    windowX = ScreenUtils.getScreenWidth() - this.measuredWidth
                }


                val dimens = PetManager.getDimens()
                //处理边界问题
                if (windowY < dimens.minY) {
                    windowY = dimens.minY
                } else if (windowY > (ScreenUtils.getScreenHeight() - dimens.bottomInset - dimens.topInset)) {
                    windowY = ScreenUtils.getScreenHeight() - dimens.bottomInset - dimens.topInset
                }
                //更新位置
                this.x = windowX.toFloat()
                this.y = windowY.toFloat()
            }
            MotionEvent.ACTION_UP->{
                //移动完毕 更新动画
                this.petAnimHelper.refreshAnim()
                return true
            }
        }
        // Returning true for every action, including DOWN, keeps the view receiving the rest of
        // the gesture.
        return true
    }


    private var bean: PetBean? = null

    override fun getLottieKey(lottie: PetAnimLottie): String {
        // The key is the pet's directory joined with the animation name; with no bean set it is an
        // empty string.
        return if (bean == null) "" else "${PetManager.getPetDir(bean!!)}${PetManager.getAnimName(
            lottie
        )}"
    }

    fun setBean(petBean: PetBean) {
        bean = petBean
        // Refreshing right away makes the controller request keys built from the new pet.
        petAnimHelper.refreshAnim()
    }


    override fun setPosition(x: Int, y: Int) {
        this@PetView4Act.x = x.toFloat()
        this@PetView4Act.y = y.toFloat()
    }

    /**
     * Declared after init, so it is still unset while the init block runs and init must not use
     * it; the controller gets this view as its host.
     */
    var petAnimHelper : AnimController = AnimController(this)

}
