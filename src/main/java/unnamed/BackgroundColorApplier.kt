package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

/**
 * Shows a background choice in a widget's background image: a picked picture first, else an image
 * resource, else a colour. When the choice holds none of them, [fallback] restores the widget's own.
 */
object BackgroundColorApplier {
    fun apply(context: Context, view: ImageView, choose: BackgroundColorChoose, fallback: () -> Unit = {}) {
        val path = choose.filePath
        val color = choose.color
        when {
            !path.isNullOrEmpty() -> view.setImageBitmap(BitmapFactory.decodeFile(path))
            choose.resId != -1 -> view.setImageDrawable(context.getDrawable(choose.resId))
            !color.isNullOrEmpty() -> view.setImageDrawable(ColorDrawable(Color.parseColor(color)))
            else -> fallback()
        }
    }
}
