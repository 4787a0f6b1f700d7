package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

class AgreeDialog private constructor(context: Context, builder: Builder) : Dialog(context) {
    lateinit var contentRoot: View
    private var context: Context = context
    private val leftListener: ClickListener? = builder.leftListener
    private val rightListener: ClickListener? = builder.rightListener
    private var cancelable: Boolean = builder.cancelable

    init {
        this.context = builder.context
    }

    interface ClickListener {
        fun onClick()
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            leftListener?.onClick()
            AnalyticsEventTracker.trackEvent(
                StringDecoder.encodedString01(""), AnalyticsEventTracker.buildJson(
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01("")
                )
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            rightListener?.onClick()
            AnalyticsEventTracker.trackEvent(
                StringDecoder.encodedString01(""), AnalyticsEventTracker.buildJson(
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01("")
                )
            )
            dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        contentRoot = LayoutInflater.from(getContext()).inflate(com.elvitor.cydtbz.R.layout.layout_dialog_agree, null)
        setContentView(contentRoot)

        //设置提示内容
        val appName = getContext().getString(com.qq.e.R.string.app_name)
        val content = StringDecoder.encodedString01("") + appName
        val tvContent = contentRoot.findViewById<TextView>(R.id.tvContent)
        tvContent.text = content

        setCanceledOnTouchOutside(cancelable)
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(dev.utils.R.color.transparent)
            window.setWindowAnimations(com.elvitor.cydtbz.R.style.wwka)

            if (window.windowManager != null) {
                val lp2 = window.attributes
                val windowManager = window.windowManager
                val metric = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(metric)
                lp2.width = ConvertUtils.dp2px(316f)
                window.attributes = lp2
            }
        }
    }

    class Builder constructor(val context: Context) {
        var leftListener: ClickListener? = null
        var rightListener: ClickListener? = null
        var cancelable: Boolean = false

        fun withLeftListener(l: ClickListener?): Builder {
            leftListener = l
            return this
        }

        fun withRightListener(l: ClickListener?): Builder {
            rightListener = l
            return this
        }

        fun withCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun create(): AgreeDialog {
            return AgreeDialog(context, this)
        }
    }
}
