package com.dalritro.pipi.wallpaper.main.give.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import kotlin.jvm.internal.Ref
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.StringDecoder

class BarrageView : FrameLayout {

    private val dataList = ArrayList<UserInfo>()

    private val animators = ArrayList<ValueAnimator>()

    private fun cancelAnimators() {
        val running = ArrayList(animators)
        animators.clear()
        running.forEach { it.cancel() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount == 0) {
            showItemAt(0)
        }
    }

    override fun onDetachedFromWindow() {
        cancelAnimators()
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private fun showItemAt(index: Int) {
        if (dataList.size <= 0) {
            return
        }
        val view = createItemView(if (index < dataList.size) index else 0)
        val params = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, context.resources
                .getDimensionPixelOffset(R.dimen.pipi_dp_32)
        )
        addView(view, params)
        view.x = width.toFloat()
        startFlyAnimation(view, view.x, -width.toFloat() + 200)
    }

    private fun startFlyAnimation(view: View, startX: Float, endX: Float) {
        val valueAnimator = ValueAnimator.ofFloat(startX, endX)
        val needNext = Ref.BooleanRef()
        needNext.element = true
        valueAnimator.addUpdateListener { animation ->
            val currentX = animation.animatedValue as Float
            view.x = currentX
            // Once this item has flown a third of the way and few items are on screen, start the next one
            if (view.x <= width / 3.0f && childCount <= 2 && needNext.element) {
                needNext.element = false
                showItemAt(view.tag as Int + 1)
            }
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                animators.remove(valueAnimator)
                removeView(view)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 10000
        animators.add(valueAnimator)
        valueAnimator.start()
    }

    fun setData(dataList: ArrayList<UserInfo>) {
        this.dataList.addAll(dataList)
        showItemAt(0)
    }

    fun createItemView(index: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_barrage_item, null)
        val imageUrl = dataList[index].iconUrl
        Glide.with(context)
            .load(imageUrl)
            .apply(
                RequestOptions()
            )
            .into(view.findViewById<ImageView>(R.id.userInfoIcon))
        val userName = if (dataList[index].userName.length > 5) {
            dataList[index].userName.substring(0, 5)
        } else {
            dataList[index].userName
        }
        view.findViewById<TextView>(R.id.userName).text =
            userName + StringDecoder.decode("")
        view.tag = index
        return view
    }

    fun clearAll() {
        dataList.clear()
        clearAnimation()
        cancelAnimators()
        removeAllViews()
    }
}
