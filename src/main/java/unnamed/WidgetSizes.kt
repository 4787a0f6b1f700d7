package unnamed

import android.content.Context
import android.util.Size
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension

/**
 * 小组件尺寸配置类
 * 定义不同宽高比的尺寸
 */
object WidgetSizes {

    fun getSizeForType(type: String): Size {
        return when (type) {
            StringDecoder.decode("") -> Size(1, 1)
            StringDecoder.decode("") -> Size(16, 9)
            StringDecoder.decode("") -> Size(1, 1)
            StringDecoder.decode("") -> Size(1, 1)
            StringDecoder.decode("") -> Size(2, 1)
            StringDecoder.decode("") -> Size(1, 2)
            else -> Size(1, 1)
        }
    }

    fun getDimensForType(context: Context, type: String): IntArray {
        return when (type) {
            StringDecoder.decode("") -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_preview_width),
                context.getPixelDimension(R.dimen.widget_preview_height_wide)
            )
            StringDecoder.decode("") -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_preview_width),
                context.getPixelDimension(R.dimen.widget_preview_height_medium)
            )
            StringDecoder.decode("") -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_preview_width),
                context.getPixelDimension(R.dimen.widget_preview_height_large)
            )
            StringDecoder.decode("") -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_cell_size),
                context.getPixelDimension(R.dimen.widget_half_cell_size)
            )
            StringDecoder.decode("") -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_half_cell_size),
                context.getPixelDimension(R.dimen.widget_cell_size)
            )
            else -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_cell_size),
                context.getPixelDimension(R.dimen.widget_cell_size)
            )
        }
    }

    fun isSpecialType(type: String): Boolean {
        return type == StringDecoder.decode("") ||
               type == StringDecoder.decode("") ||
               type == StringDecoder.decode("")
    }

    fun isTypeMatch(config: WidgetConfig2, type: String): Boolean {
        return if ((config.code == StringDecoder.decode("") ||
                    config.code == StringDecoder.decode("")) &&
            type == StringDecoder.decode("")
        ) {
            true
        } else {
            config.code == type
        }
    }

    fun getLabel(type: String): String {
        return when (type) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode(""),
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    fun getScaleFactors(type: String): FloatArray {
        return when (type) {
            StringDecoder.decode("") -> floatArrayOf(0.457f, 0.457f)
            StringDecoder.decode("") -> floatArrayOf(0.443f, 0.443f)
            StringDecoder.decode("") -> floatArrayOf(0.407f, 0.407f)
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") -> floatArrayOf(0.457f, 0.457f)
            else -> floatArrayOf(0f, 0f)
        }
    }

    fun getDescription(type: String): String {
        return when (type) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode(""),
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    fun getPaddingDimens(context: Context, type: String): IntArray {
        return when (type) {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") -> intArrayOf(
                context.getPixelDimension(R.dimen.widget_cell_size),
                context.getPixelDimension(R.dimen.widget_cell_size)
            )
            else -> getDimensForType(context, type)
        }
    }
}
