package unnamed

import android.widget.TextView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

/** Colours a widget text; a disabled choice runs [fallback], which restores the widget's own colour. */
object TextColorApplier {
    fun apply(view: TextView, bean: ColorBean, fallback: () -> Unit = {}) {
        if (bean.disable) fallback() else view.setTextColor(bean.color)
    }
}
