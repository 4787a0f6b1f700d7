package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils

class FloatingViewAnimator {

    private var duration = 500L

    private var listener: OnMoveListener? = null

    data class FloatMoveParams(
        val isTouch: Boolean,
        val x: Float,
        val y: Float,
        val radio: Float = 0.28f,
        val speed: Int = 11
    )

    interface OnMoveListener {
        fun onMove(params: FloatMoveParams)
    }

    private var currentIndex = 0

    private val positions = arrayListOf(
        FloatMoveParams(true, 0.3f, 0.33f,0.2f,15),
        FloatMoveParams(false, 0.3f, 0.33f),
        FloatMoveParams(true, 0.7f, 0.5f,0.2f,15),
        FloatMoveParams(false, 0.7f, 0.5f),
        FloatMoveParams(true, 0.3f, 0.67f,0.2f,15),
        FloatMoveParams(false, 0.3f, 0.67f)
    )

    private fun computeX(params: FloatMoveParams): Float {
        return ScreenUtils.getScreenWidth() * params.x
    }

    private fun computeY(params: FloatMoveParams): Float {
        return ScreenUtils.getScreenHeight() * params.y
    }

    // Touch points place the view directly; the others animate it towards the next position.
    private fun moveNext(delay: Long) {
        val current = positions[currentIndex % positions.size]
        val next = positions[++currentIndex % positions.size]
        floatView?.apply {
            if (current.isTouch) {
                x = computeX(current)
                y = computeY(current)
            } else {
                val r = Runnable { animateTo(this, this@FloatingViewAnimator, next) }
                animRunnable = r
                this.postDelayed(r, delay)
            }
        }
        val msg = handler.obtainMessage(4096, current)
        handler.sendMessageDelayed(msg, delay)
    }


    private var floatView: ViewGroup? = null
    private var showRunnable: Runnable? = null
    private var animRunnable: Runnable? = null
    fun hide() {
        handler.removeCallbacksAndMessages(null)
        floatView?.removeCallbacks(showRunnable)
        floatView?.removeCallbacks(animRunnable)
        floatView?.visibility = View.GONE
    }

    fun attach(root: ViewGroup, listener: OnMoveListener) {
        floatView = root
        this.listener = listener
        val r = Runnable { showAndMove(root, this) }
        showRunnable = r
        root.postDelayed(
            r, 500
        )
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val params = msg.obj as FloatMoveParams
            listener?.onMove(params)
            moveNext(duration)
        }

    }

    companion object {

        private fun showAndMove(root: ViewGroup, nr: FloatingViewAnimator) {
            root.visibility = View.VISIBLE
            nr.moveNext(0)
        }

        private fun animateTo(root: ViewGroup, nr: FloatingViewAnimator, params: FloatMoveParams) {
            root.animate().translationX(nr.computeX(params)).translationY(nr.computeY(params))
                .setDuration(nr.duration).start()
        }
    }
}
