/*
 * A base for widget configuration pages: it holds the WidgetInfo being edited, inflates one root
 * view on demand, and writes the subclass's JSON back into that info. createView must run before
 * fetchWeather or requireRootView, since both read the lateinit rootView and throw if it was never
 * set. Weather goes through WeatherFetcher guarded by one in-progress flag, and its result, or
 * null on failure, reaches onWeatherLoaded. Most other members are hooks with empty or default
 * results that subclasses override.
 */
package unnamed

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

abstract class BaseWidgetConfigPage(val widgetSettings: WidgetInfo) : WidgetListener {

    lateinit var rootView: View
    var scene: WidgetProviderScene? = null
    /**
     * Set before a request starts and cleared only in its callback, so while it is true, later
     * fetchWeather calls do nothing.
     */
    private var isFetchingWeather = false

    open val previewSize: Size
        get() = WidgetSizes.getSizeForType(widgetSettings.category)

    open val fallbackSize: Size
        get() = Size(1, 1)

    open fun getPreviewSizes(): List<Size> = emptyList()

    /** The widget's edited settings as JSON. */
    abstract fun getWidgetCode(): String

    open fun onPageHidden() {}
    /** Shows the widget's settings in the preview; runs after createView. */
    abstract fun refreshView(context: Context)

    fun saveWidgetCode(): WidgetInfo {
        // Overwrites config on each call, so saving twice keeps only the latest JSON, and the same
        // WidgetInfo instance is returned.
        widgetSettings.config = getWidgetCode()
        return widgetSettings
    }

    fun fetchWeather(location: LocationBean) {
        // A request is ignored while an earlier one is still running.
        if (isFetchingWeather) return

        val context = rootView.context
        val weatherFetcher = WeatherFetcher(context)
        isFetchingWeather = true

        weatherFetcher.fetchWeather(location, getDefaultColumns()) { result ->
            isFetchingWeather = false
            // A failed Result turns into null here, so overrides of onWeatherLoaded must handle
            // null.
            onWeatherLoaded(result.getOrNull())
        }
    }

    open fun getCustomAvatars(): ArrayList<CustomAvatarBean> = ArrayList()

    abstract fun getEditConfigs(): List<EditConfig>

    open fun onWeatherLoaded(weather: WeatherFetcher.LocationWeather?) {}

    open fun onPageCreated() {}

    fun createView(context: Context, parent: ViewGroup): View {
        // Inflation happens once per page; later calls return the same view, even with a different
        // context or parent.
        if (!::rootView.isInitialized) {
            val inflater = LayoutInflater.from(context)
            // With attachToRoot false, parent only supplies layout params and the caller attaches
            // the view.
            rootView = inflater.inflate(getLayoutId(widgetSettings.code), parent, false)
        }
        return rootView
    }

    /**
     * The val widgetSettings already produces a JVM getter named getWidgetSettings, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("widgetSettingsInfo")
    fun getWidgetSettings(): WidgetInfo = widgetSettings

    abstract fun getLayoutId(widgetType: String): Int

    open fun getDefaultColumns(): Int = 1

    open fun getDefaultTitle(): String = ""

    fun requireRootView(): View = rootView

    open fun isSupportedCode(code: String): Boolean = false

    /** The apps a quick-start widget offers before the user picks others. */
    open fun getAppList2(): ArrayList<QuickStartAppBean>? = null

    open fun bindListener(listener: AdListener3) {}

    /** Called when the user saves the widget. */
    open fun save() {}
}
