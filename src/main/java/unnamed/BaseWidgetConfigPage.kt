package unnamed

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

abstract class BaseWidgetConfigPage(private val widgetSettings: WidgetInfo) : WidgetListener {

    lateinit var rootView: View
    var scene: WidgetProviderScene? = null
    /**
     * Only one weather request runs at a time. The flag is cleared in the callback whether the
     * request succeeded or failed.
     */
    private var isFetchingWeather = false

    open val previewSize: Size
        get() = WidgetSizes.getSizeForType(widgetSettings.sizeType)

    open val fallbackSize: Size
        get() = Size(1, 1)

    open val supportedSizes: List<Size>
        get() = emptyList()

    abstract val widgetCode: String

    open fun onPageHidden() {}
    abstract fun initData(context: Context)

    fun saveWidgetCode(): WidgetInfo {
        widgetSettings.setWidgetCode(widgetCode)
        return widgetSettings
    }

    fun fetchWeather(location: LocationBean) {
        // A request is ignored while an earlier one is still running.
        if (isFetchingWeather) return

        // This needs rootView, so it must be called after createView, or the lateinit access
        // throws.
        val context = rootView.context
        val weatherFetcher = WeatherFetcher(context)
        isFetchingWeather = true

        weatherFetcher.fetchWeather(location, getDefaultColumns()) { result ->
            isFetchingWeather = false
            // A failed fetch reaches onWeatherLoaded as null.
            onWeatherLoaded(result.getOrNull())
        }
    }

    open fun getCustomAvatars(): ArrayList<CustomAvatarBean> = ArrayList()

    abstract fun getEditConfigs(): List<EditConfig>

    open fun onWeatherLoaded(weather: WeatherFetcher.LocationWeather?) {}

    open fun onPageCreated() {}

    fun createView(context: Context, parent: ViewGroup): View {
        // The view is inflated once and reused, so later calls ignore the parent and context they
        // are given.
        if (!::rootView.isInitialized) {
            val inflater = LayoutInflater.from(context)
            rootView = inflater.inflate(getLayoutResId(widgetSettings.widgetType), parent, false)
        }
        return rootView
    }

    fun getWidgetSettings(): WidgetInfo = widgetSettings

    abstract fun getLayoutResId(widgetType: String): Int

    open fun getDefaultColumns(): Int = 1

    open fun getDefaultTitle(): String = ""

    fun requireRootView(): View = rootView

    open fun isSupportedCode(code: String): Boolean = false
}
