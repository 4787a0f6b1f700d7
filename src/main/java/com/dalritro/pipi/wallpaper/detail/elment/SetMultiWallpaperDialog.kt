/*
 * Shows a bottom sheet where the user picks two settings, a voice on/off choice and a
 * single-versus-multiple mode, and then confirms them. onCreate first paints both choices from the
 * current field values and then wires the clicks. Each option click records an analytics event and
 * calls the matching update method, which stores the new value and restyles both options of that
 * pair. The set button dismisses the sheet, saves the voice choice through WallPaperModuleHelper
 * and passes voice and mode to callBack. Every handler and update method reads views through one
 * id-keyed cache.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * callBack receives the voice flag and the mode code only when the set button is tapped; closing
 * with imgClose never invokes it.
 */
class SetMultiWallpaperDialog(
    context: Context,
    var callBack: (Boolean, Int) -> Unit
) : BaseBottomPopupView(context) {
    // 1单张、2多张
    var mode: Int = 1

    override fun onCreate() {
        super.onCreate()
        // Both update calls run before any click is bound, so the highlighted options match the
        // fields; they also write the fields back, which leaves the stored values unchanged.
        updateVoiceUi(voice)
        updateModeUi(mode)
        bindClicks()
    }

    /**
     * The initial value is the inverse of the stored guide flag, and tvSet writes back the inverse
     * of voice, so the last confirmed choice carries over: confirming with voice false stores
     * true, and the next dialog reads !true = false.
     */
    var voice: Boolean = !WallPaperModuleHelper.isGuideShown()

    private fun bindClicks() {
        (findViewCached(R.id.imgClose) as ImageView).setOnClickListener {
            dismiss()
        }
        (findViewCached(R.id.clVoiceYes) as ConstraintLayout).setOnClickListener {
            // The two voice handlers send identical event arguments except the last one, which
            // distinguishes yes from no.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"), StringDecoder.decode("xZ+O1YWX37Ca17+F172Q3Zq20IqK0JGI15iv"),
                    StringDecoder.decode("yJKA26eK0Z+R14mi"), StringDecoder.decode("yrOJ17+C"),
                    StringDecoder.decode("y62515uJ")
                )
            )
            updateVoiceUi(true)
        }
        (findViewCached(R.id.clVoiceNo) as ConstraintLayout).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"), StringDecoder.decode("xZ+O1YWX37Ca17+F172Q3Zq20IqK0JGI15iv"),
                    StringDecoder.decode("yJKA26eK0Z+R14mi"), StringDecoder.decode("yrOJ17+C"),
                    StringDecoder.decode("y6aQ15uJ")
                )
            )
            updateVoiceUi(false)
        }
        (findViewCached(R.id.clSingle) as ConstraintLayout).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"), StringDecoder.decode("xZ+O1YWX37Ca17+F172Q3Zq20IqK0JGI15iv"),
                    StringDecoder.decode("xLG51LOQ0o2k1aGF1rqE3rm2"), StringDecoder.decode("yrOJ17+C"),
                    StringDecoder.decode("yYq114Kt0KOY2pqI1JOz34OP")
                )
            )
            updateModeUi(1)
        }
        (findViewCached(R.id.clMulti) as ConstraintLayout).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"), StringDecoder.decode("xZ+O1YWX37Ca17+F172Q3Zq20IqK0JGI15iv"),
                    StringDecoder.decode("xLG51LOQ0o2k1aGF1rqE3rm2"), StringDecoder.decode("yrOJ17+C"),
                    StringDecoder.decode("yLuQ172c37Ca17+F172Q3bGg35Ga")
                )
            )
            updateModeUi(2)
        }
        (findViewCached(R.id.tvSet) as TextView).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"), StringDecoder.decode("xZ+O1YWX37Ca17+F172Q3Zq20IqK0JGI15iv"),
                    StringDecoder.decode("xZ+O1YWX0pSx1Y+V"), StringDecoder.decode("yrOJ17+C")
                )
            )
            dismiss()
            // The flag is saved as the inverse of voice so that the default in voice reproduces
            // this choice next time; this happens after dismiss is requested and before callBack
            // runs.
            WallPaperModuleHelper.setGuideShown(!voice)
            // 1单张、2多张
            callBack.invoke(voice, mode)
        }
    }

    private fun updateModeUi(newMode: Int) {
        mode = newMode
        // Only 1 selects the single style; any other value, not just 2, highlights the multi
        // option, while mode still keeps the raw value.
        if (newMode == 1) {
            (findViewCached(R.id.clSingle) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_common
            )
            (findViewCached(R.id.tvSingle) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.bg_common_button
                )
            )

            (findViewCached(R.id.clMulti) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_f4f5f6
            )
            (findViewCached(R.id.tvMulti) as TextView).setTextColor(context.resources.getColor(R.color.black))
        } else {
            (findViewCached(R.id.clMulti) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_common
            )
            (findViewCached(R.id.tvMulti) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.bg_common_button
                )
            )

            (findViewCached(R.id.clSingle) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_f4f5f6
            )
            (findViewCached(R.id.tvSingle) as TextView).setTextColor(context.resources.getColor(R.color.black))
        }
    }

    private fun updateVoiceUi(voiceOn: Boolean) {
        voice = voiceOn
        // Same two-style swap as updateModeUi: the chosen side gets the bg_white_c12_s1_common
        // background and bg_common_button text, the other the f4f5f6 background and black text.
        if (voiceOn) {
            (findViewCached(R.id.clVoiceYes) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_common
            )
            (findViewCached(R.id.tvVoiceYes) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.bg_common_button
                )
            )

            (findViewCached(R.id.clVoiceNo) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_f4f5f6
            )
            (findViewCached(R.id.tvVoiceNo) as TextView).setTextColor(context.resources.getColor(R.color.black))
        } else {
            (findViewCached(R.id.clVoiceYes) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_f4f5f6
            )
            (findViewCached(R.id.tvVoiceYes) as TextView).setTextColor(context.resources.getColor(R.color.black))

            (findViewCached(R.id.clVoiceNo) as ConstraintLayout).setBackgroundResource(
                R.drawable.bg_white_c12_s1_common
            )
            (findViewCached(R.id.tvVoiceNo) as TextView).setTextColor(
                context.resources.getColor(
                    R.color.bg_common_button
                )
            )
        }
    }

    override fun onShow() {
        super.onShow()
        // Records an event when the sheet appears, using the same first two arguments as the click
        // events, with null in place of the option field.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("TEREXWdaX1ZeVVA="), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xbaa17KR0bqS15as1oqKCRcH"), StringDecoder.decode("xZ+O1YWX37Ca17+F172Q3Zq20IqK0JGI15iv"),
                null, StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_multi_wallaper
    }

    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view once and keeps it by id
    fun findViewCached(id: Int): View? {
        var v = viewCache[id]
        // Misses are not cached, so a missing id is retried on each call; the map belongs to this
        // dialog instance and keeps its views for as long as the dialog object lives.
        if (v == null) {
            v = findViewById(id)
            v?.let { viewCache[id] = it }
        }
        return v
    }
}
