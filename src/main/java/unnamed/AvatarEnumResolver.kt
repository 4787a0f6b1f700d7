package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The widgets' preset avatars and special effects, and the wooden fish's tap count of today.
 */
object AvatarEnumResolver {
    private const val KEY_EFFECT = "widget_special_effect"
    private const val KEY_TAP_DAY = "wooden_fish_tap_day"
    private const val KEY_TAP_COUNT = "wooden_fish_tap_count"
    private const val EFFECT_MILLIS = 2000L

    /** The wooden fish taps counted today. */
    val todayClickCount: Int
        get() = if (SPUtils.getInstance().getString(KEY_TAP_DAY) == today()) SPUtils.getInstance().getInt(KEY_TAP_COUNT) else 0

    fun getAllEffects(): Array<SpecialEffects> = SpecialEffects.values()

    /** Remembers the effect chosen last. */
    fun saveEffectName(context: Context, effectName: String) {
        SPUtils.getInstance().put(KEY_EFFECT, effectName)
    }

    fun valueOfResName(resName: String): CustomAvatarEnum? = CustomAvatarEnum.values().firstOrNull { it.resName == resName }

    /** Shows the effect [effectId] in [view] for a moment. */
    fun applyEffect(activity: Activity, view: View, effectId: String) {
        val effect = SpecialEffects.values().firstOrNull { it.effectName == effectId } ?: return
        view.setBackgroundResource(effect.resId)
        view.visibility = View.VISIBLE
        view.postDelayed({ view.visibility = View.GONE }, EFFECT_MILLIS)
    }

    /** Counts one more wooden fish tap today; the count starts again each day. */
    fun prepare() {
        val count = todayClickCount + 1
        SPUtils.getInstance().put(KEY_TAP_DAY, today())
        SPUtils.getInstance().put(KEY_TAP_COUNT, count)
    }

    /** Asks a widget screen that is showing to play the effect [effectName]. */
    fun showEffect(context: Context, effectName: String) {
        EventBus.getDefault().post(EffectPreviewEvent(effectName))
    }

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
