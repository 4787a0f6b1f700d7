package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * The edits that the widget detail page's editor views hand to the widget's edit page. A page takes
 * the edits its widget offers and ignores the others.
 */
interface WidgetListener {
    fun onBackgroundChosen(choose: BackgroundColorChoose) {}

    /** The background's opacity, 0 to 100. */
    fun setIconSize(alpha: Int) {}

    fun onColorSelected(bean: ColorBean) {}

    fun setGender(gender: Int) {}

    /** The clock's time format. */
    fun setEditMode(editMode: Boolean) {}

    fun setPhotoPath(path: String) {}

    fun setIconColumn(bean: IconColumnNumBean) {}

    fun setIconCorner(corner: EditConfig.IconCorner) {}

    fun onAppAdded(bean: QuickStartAppBean) {}

    /** The photos of the group [index] changed. */
    fun setPageIndex(index: Int) {}

    fun setPosition(index: Int, position: Int) {}

    fun onBorderChanged() {}

    fun refreshCustomText() {}

    fun onEffectsChanged() {}

    fun setSound(sound: String) {}

    /** The wooden fish's tapping method: automatic or by hand. */
    fun setLoading(isAuto: Boolean) {}

    fun updateMemorialDay() {}

    fun updateAudio() {}

    fun refreshAvatar() {}

    fun setEffect(isCool: Boolean) {}
}
