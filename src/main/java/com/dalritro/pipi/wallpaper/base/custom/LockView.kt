/*
 * Full-screen lock view that shows a wallpaper image and is dismissed by swiping up. Move events
 * scroll the content with the finger. On release, a scroll beyond dismissThreshold animates the
 * content up by the measured height, turns off touch handling and reports 1 to dismissCallback;
 * otherwise the content springs back to 0. Animation runs through the shared Scroller, which
 * computeScroll advances on each frame until it finishes.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Scroller
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_lock_view.view.imgBg
import com.bumptech.glide.Glide
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * 自定义锁屏view
 */
class LockView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mScroller by lazy { Scroller(context) }

    /**
     * Height taken from the parent's measure spec, used as the scroll target that moves the
     * content fully off screen.
     */
    private var measuredHeight = 0

    //按下时的Y坐标
    private var downY = 0f
    private var lastMoveY = 0f

    //关闭阈值
    private var dismissThreshold = 350

    //是否可以响应滑动
    private var touchEnabled = true

    //关闭回调
    var dismissCallback: ResultCallback<Int>? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_lock_view,this, false)
        addView(view)
    }

    /**
     * 滚动到指定位置
     * @param finalX scroller要移动的X
     * @param finalY scroller要移动的Y
     */
    private fun smoothScrollTo(finalX: Int, finalY: Int) {
        // Converts an absolute target into a delta from the current scroll, e.g. going from
        // scrollY 400 to a measuredHeight of 1920 gives dy 1520.
        startScrolling(finalX - scrollX, finalY - scrollY)
    }

    /**
     * 滚动到指定位置
     * @param dx scroller要移动的X
     * @param dy scroller要移动的Y
     */
    private fun startScrolling(dx: Int, dy: Int) {
        Tag.log(
            Tag.DEFAULT_TAG,
            StringDecoder.decode("y7iX2pm10Yyq17+FERBBW0tYW1xrDw==") + scrollY +
                StringDecoder.decode("DdisstCfttCXidCnmdeovEDfioTagrDWlokCGQ==") + dy + " "
        )
        mScroller.startScroll(0, scrollY, dx, dy)
        // The redraw calls computeScroll, which starts stepping the animation.
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()

        /**
         * 先判断Scroller滚动是否完成
         */
        if(mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(!touchEnabled) return false
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                lastMoveY = event.y

                val disY: Float = (lastMoveY - downY)
                // A downward drag while not scrolled up is ignored, so the content cannot be
                // pulled below its rest position.
                if (disY >= 0 && scrollY <= 0) {
                    return true //未上移时不处理下拉
                }

                // The scroll offset is the negated drag distance, so dragging up 200 px gives
                // scrollY 200.
                scrollTo(0, (-1 * disY).toInt())
            }
            MotionEvent.ACTION_UP -> {
                if (scrollY > dismissThreshold) {  //往上移动
                    smoothScrollTo(0, measuredHeight)
                    // Touch stays disabled after dismissal; nothing in this class turns it back
                    // on.
                    touchEnabled = false
                    dismissCallback?.run {
                        call(1)
                    }
                } else { //拉下距离较短，自动拉回去
                    smoothScrollTo(0, 0)
                }
                invalidate()
            }
        }
        return true
    }

    /**
     * 设置监听函数
     */
    fun setDismissListener(listener: ResultCallback<Int>?) {
        dismissCallback = listener
    }

    /**
     * 设置壁纸数据
     */
    fun setWallPaperBean(wallPaperBean: WallPaperBean) {
        val videoUrl = wallPaperBean.videoImg
        // Deferred through the view's message queue.
        imgBg.post {
            Glide.with(context).load(videoUrl).into(imgBg)
        }
    }
}
