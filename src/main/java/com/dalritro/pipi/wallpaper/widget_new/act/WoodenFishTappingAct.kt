package com.dalritro.pipi.wallpaper.widget_new.act

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.WoodenFishPlayer

class WoodenFishTappingAct : BaseActivity() {
    companion object {
        @JvmField
        val TYPE_PRIMARY = StringDecoder.decode("")
        @JvmField
        val TYPE_SECONDARY = StringDecoder.decode("")

        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_CODE = StringDecoder.decode("")
        @JvmField
        val EXTRA_SOUND = StringDecoder.decode("")
        @JvmField
        val EXTRA_TEXT = StringDecoder.decode("")

        fun start(context: Context, code: String, sound: String, text: String) {
            val intent = Intent(context, WoodenFishTappingAct::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_PRIMARY)
            intent.putExtra(EXTRA_CODE, code)
            intent.putExtra(EXTRA_SOUND, sound)
            intent.putExtra(EXTRA_TEXT, text)
            context.startActivity(intent)
        }

        fun createIntent(context: Context, code: String, sound: String, text: String): Intent {
            val intent = Intent(context, WoodenFishTappingAct::class.java)
            intent.putExtra(EXTRA_TYPE, TYPE_SECONDARY)
            intent.putExtra(EXTRA_CODE, code)
            intent.putExtra(EXTRA_SOUND, sound)
            intent.putExtra(EXTRA_TEXT, text)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }


    private var type = TYPE_PRIMARY
    private var code = ""
    private var sound: WoodenFishSound = WoodenFishSound.Crisp
    private var text = StringDecoder.decode("")
    private var tapCount = 0
    private val soundPlayer = WoodenFishPlayer()

    private fun updateBackground() {
        if (code == WidgetType.Creativity_WoodenFish2_22.code || code == WidgetType.Creativity_WoodenFish2_42.code) {
            findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.ivWoodenFish).setImageResource(R.mipmap.img_widget_wooden_fish2_22_1)
        } else {
            findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<ImageView>(R.id.ivWoodenFish).setImageResource(R.mipmap.img_widget_wooden_fish_22_1)
        }
    }

    private fun parseIntent(intent: Intent) {
        code = intent.getStringExtra(EXTRA_CODE) ?: ""
        val soundName = intent.getStringExtra(EXTRA_SOUND) ?: ""
        text = intent.getStringExtra(EXTRA_TEXT) ?: ""
        sound = WoodenFishSound.values().find { it.soundName == soundName } ?: WoodenFishSound.Crisp
        type = intent.getStringExtra(EXTRA_TYPE) ?: ""
        updateBackground()
    }

    private fun onWoodenFishTap() {
        soundPlayer.playSound(this, this.sound)
        val scaleDownAnim = AnimationUtils.loadAnimation(this, R.anim.widget_creativity_wooden_fish_scale)
        findViewById<FrameLayout>(R.id.flWoodenFish).startAnimation(scaleDownAnim)

        // Wave animation
        showWaveAnimation()

        // Floating text
        showFloatingText()

        tapCount++
    }

    private fun showFloatingText() {
        val textView = AppCompatTextView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT

            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            text = this@WoodenFishTappingAct.text
            setTextColor(Color.parseColor(StringDecoder.decode("")))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        }
        findViewById<FrameLayout>(R.id.flWoodenFishText).addView(textView)

        val translationY = ObjectAnimator.ofFloat(
            textView,
            StringDecoder.decode(""),
            0f,
            -1.0F * findViewById<FrameLayout>(R.id.flWoodenFishText).height
        )
        val alpha = ObjectAnimator.ofFloat(textView, StringDecoder.decode(""), 1f, 0f)
        AnimatorSet().apply {
            duration = 300
            startDelay = 150
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(translationY, alpha)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<FrameLayout>(R.id.flWoodenFishText).removeView(textView)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            start()
        }
    }

    private fun showWaveAnimation() {
        val waveView = View(this).apply {
            setBackgroundResource(R.drawable.bg_woodenfish_tapping_waves)
            val size = getPixelDimension(R.dimen.pipi_dp_460)
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
            }
        }
        findViewById<FrameLayout>(R.id.flWavesContainer).addView(waveView)

        val scaleX = ObjectAnimator.ofFloat(waveView, StringDecoder.decode(""), 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(waveView, StringDecoder.decode(""), 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(waveView, StringDecoder.decode(""), 1f, 0f)

        AnimatorSet().apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(scaleX, scaleY, alpha)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    findViewById<FrameLayout>(R.id.flWavesContainer).removeView(waveView)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            start()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_woodenfish_tapping
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.flWoodenFish).setOnClickListener {
            onWoodenFishTap()
        }
    }

    override fun initData() {
        parseIntent(intent)

        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                type = StringDecoder.decode(""),
                source = when (type) {
                    TYPE_PRIMARY -> (StringDecoder.decode(""))
                    TYPE_SECONDARY -> (StringDecoder.decode(""))
                    else -> ""
                },
                action = code
            )
        )
    }

    override fun onDestroy() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                type = tapCount.toString(),
                source = when (type) {
                    TYPE_PRIMARY -> (StringDecoder.decode(""))
                    TYPE_SECONDARY -> (StringDecoder.decode(""))
                    else -> ""
                },
                action = code
            )
        )

        super.onDestroy()
    }
}
