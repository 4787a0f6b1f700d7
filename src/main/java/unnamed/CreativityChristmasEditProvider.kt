package unnamed

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.elvitor.cydtbz.R

/** Preview of the spell and Christmas picture widgets: each shows its own picture and has no settings. */
class CreativityChristmasEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    override fun getWidgetCode(): String = ""

    override fun getEditConfigs(): List<EditConfig> = emptyList()

    override fun getLayoutId(widgetType: String): Int = R.layout.layout_widget_custom_remote_temple_22

    override fun refreshView(context: Context) {
        rootView.findViewById<ImageView>(R.id.bg).setImageResource(
            when (widgetSettings.code) {
                WidgetType.Creativity_Spell_Rich_22.code -> R.mipmap.lwh7ka
                WidgetType.Creativity_Spell_Taohua_22.code -> R.mipmap.lwh7ud
                WidgetType.Creativity_Spell_Pingan_22.code -> R.mipmap.lwh7yi
                WidgetType.Creativity_Spell_Haoyun_22.code -> R.mipmap.lwh7_d
                WidgetType.Picture_Christmas_Cake_22.code -> R.mipmap.lwmkn_
                WidgetType.Picture_Christmas_Atmosphere_22.code -> R.mipmap.lwmkcd
                WidgetType.Picture_Christmas_Tree_22.code -> R.mipmap.lwmkj5
                else -> R.mipmap.lwh7n_
            }
        )
    }
}
