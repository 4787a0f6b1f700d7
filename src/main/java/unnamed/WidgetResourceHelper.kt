/*
 * Resolves image resources for picture widgets. A border name selects a border enum's small,
 * medium or large drawable by widget category. When no border matches, a fixed table maps widget
 * type codes to mipmaps instead. setPictureBorder applies the result and clears the image on -1.
 * Shake avatars are looked up by resource name.
 */
package unnamed

import android.widget.ImageView
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum

object WidgetResourceHelper {

    fun setPictureBorder(imageView: ImageView, item: WidgetInfo, borderName: String) {
        val resId = getBorderResId(item, borderName)
        // -1 clears the ImageView instead of passing an invalid id to setImageResource.
        if (resId == -1) imageView.setImageDrawable(null) else imageView.setImageResource(resId)
    }

    // Returns -1 when there is no image to show.
    fun getBorderResId(item: WidgetInfo, borderName: String): Int {
        // One border name skips the enum and uses the type image directly. A 0 from the type table
        // becomes -1, so callers see a single "no image" value.
        if (borderName == StringDecoder.decode("SVRWU01VQw==")) {
            var resId = getWidgetTypeResId(item.code)
            if (resId == 0) {
                resId = -1
            }
            return resId
        }

        // The first enum entry with a matching name wins. If none match, the code falls back to
        // the type image, as in the branch above.
        val border = PictureBorderEnum.values().firstOrNull { it.getBorderName() == borderName }
        val resId = if (border != null) {
            // Any category other than the two checked, unknown ones included, gets the small
            // image.
            when (item.category) {
                StringDecoder.decode("QFRUW01U") -> border.getMediumResId()
                StringDecoder.decode("QVBCVV0=") -> border.getLargeResId()
                else -> border.getSmallResId()
            }
        } else {
            val typeResId = getWidgetTypeResId(item.code)
            if (typeResId != 0) typeResId else -1
        }

        return resId
    }

    /**
     * Unlisted codes return 0, which is never a valid resource id, so callers treat it as "none".
     */
    fun getWidgetTypeResId(widgetType: String): Int {
        val resId = if (widgetType == WidgetType.Picture_Loving_Couple_22.code) {
            R.mipmap.lw7uh7
        } else if (widgetType == WidgetType.Picture_Loving_Couple_44.code) {
            R.mipmap.lwmk40
        } else if (widgetType == WidgetType.Picture_Polaroid_44.code) {
            R.mipmap.lwcdec
        } else if (widgetType == WidgetType.Picture_Film_44.code) {
            R.mipmap.lwmk55
        } else if (widgetType == WidgetType.Picture_Simple_Tv_44.code) {
            R.mipmap.lwcdx5
        } else if (widgetType == WidgetType.Picture_National_Day_44.code) {
            R.mipmap.lwcdbe
        } else if (widgetType == WidgetType.Picture_MidAutumn_Day_44.code) {
            R.mipmap.lwmkff
        } else if (widgetType == WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code) {
            R.mipmap.lwmk_d
        } else if (widgetType == WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code) {
            R.mipmap.lwmkyi
        } else if (widgetType == WidgetType.Picture_Christmas_Tassel_22.code) {
            R.mipmap.lwmkij
        } else if (widgetType == WidgetType.Picture_Christmas_Tassel_44.code) {
            R.mipmap.lwmk1d
        } else if (widgetType == WidgetType.Picture_Christmas_Cute_22.code) {
            R.mipmap.lwmkud
        } else if (widgetType == WidgetType.Picture_Christmas_Cute_44.code) {
            R.mipmap.lwmkod
        } else if (widgetType == WidgetType.Picture_Christmas_Boy_22.code) {
            R.mipmap.lwmkzr
        } else if (widgetType == WidgetType.Picture_Christmas_Boy_44.code) {
            R.mipmap.lwmkx5
        } else if (widgetType == WidgetType.Picture_Christmas_Photos_Frame_22.code) {
            R.mipmap.lwmka4
        } else if (widgetType == WidgetType.Picture_Christmas_Photos_Frame_44.code) {
            R.mipmap.lwmkgg
        } else {
            0
        }

        return resId
    }

    /**
     * Returns the first enum whose resource name equals imgId, or null if none does, which is the
     * same as firstOrNull.
     */
    fun findShakeAvatarEnum(imgId: String): ShakeAvatarEnum? {
        var result: ShakeAvatarEnum? = null
        for (avatar in ShakeAvatarEnum.values()) {
            if (avatar.getResName() == imgId) {
                result = avatar
                break
            }
        }
        return result
    }
}
