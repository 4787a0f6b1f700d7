package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType

class CreativitySpellWidgetProvider(id: Int,info: WidgetInfo) : BaseWidgetProvider(id,info,false) {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetHost: AppWidgetOptions, info: WidgetInfo) {

        val bg = when(info.code){
            WidgetType.Creativity_Spell_Rich_22.code -> R.mipmap.lwh7ka
            WidgetType.Creativity_Spell_Taohua_22.code -> R.mipmap.lwh7ud
            WidgetType.Creativity_Spell_Pingan_22.code -> R.mipmap.lwh7yi
            WidgetType.Creativity_Spell_Haoyun_22.code -> R.mipmap.lwh7_d
            WidgetType.Picture_Christmas_Cake_22.code -> R.mipmap.lwmkn_
            WidgetType.Picture_Christmas_Atmosphere_22.code -> R.mipmap.lwmkcd
            WidgetType.Picture_Christmas_Tree_22.code -> R.mipmap.lwmkj5
            else -> R.mipmap.lwh7n_
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22,null)
        val ivBg = view.findViewById<ImageView>(R.id.bg)
        ivBg.setImageResource(bg)
        val views = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_22)
        views.setImageViewBitmap(R.id.bg, WidgetHelper.renderWidgetBitmap(view,info))

        val pIntent11 = createPendingIntent(context, appWidgetId)
        views.setOnClickPendingIntent(R.id.rootView, pIntent11)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

}
