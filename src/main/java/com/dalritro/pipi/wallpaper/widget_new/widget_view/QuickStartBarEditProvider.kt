package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.util.Size
import android.widget.ImageView
import android.widget.TextClock
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import java.io.File
import java.io.FileOutputStream
import kotlin.properties.Delegates
import unnamed.AdListener3
import unnamed.AlphaApplier
import unnamed.AnalyticsEventTracker
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.FileHelper
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetInfo

/**
 * 桌面微件快捷启动条小部件类型编辑页面
 */
internal class QuickStartBarEditProvider(widget: WidgetInfo) : BaseWidgetConfigPage(widget) {

    /**
     * 监听器
     */
    var listener: AdListener3? = null

    /**
     * 配置
     */
    private val config: QuickStartBarConfig by lazy {
        widgetSettings.getConfig(QuickStartBarConfig::class.java)
            ?: QuickStartBarConfig.fromWidgetType(widgetSettings.code)
    }

    /**
     * 初始配置
     */
    private val initialConfig = QuickStartBarConfig.fromWidgetType(widgetSettings.code)

    /**
     * 启动条视图列表
     */
    private val bars: MutableList<QuickStartAppBar> = arrayListOf()

    /**
     * 选中的id
     */
    private var selectedId by Delegates.observable(R.id.appBar1) { name, oldValue, newValue ->
        bars.forEach {
            it.isSelected = it.id == newValue
        }
        findSelectedBean()?.let {
            listener?.onAppSelected(it)
        }
    }

    override fun getWidgetCode(): String {
        val barItems = arrayListOf<QuickStartApp4DbBean>()
        bars.forEach {
            val bean = it.quickStartAppBean ?: return@forEach
            barItems.add(QuickStartApp4DbBean(bean.appPackName, bean.appName, bean.fileUrl))
        }
        config.barItems = barItems
        return GsonUtils.toJson(config)
    }

    override fun onAppAdded(bean: QuickStartAppBean) {
        super.onAppAdded(bean)
        val target = rootView.findViewById<QuickStartAppBar>(selectedId) ?: return
        val dummy =
            QuickStartWidgetHelper.getDefaultBarWidgetList().find { it.appPackName == bean.appPackName }
        val oldBean = target.quickStartAppBean
        if (dummy != null) {
            bean.resId = dummy.resId
            bean.horizontalResId = dummy.horizontalResId
            bean.verticalResId = dummy.verticalResId
        }
        bean.fileUrl = oldBean?.fileUrl ?: ""

        target.setQuickStartAppBean(bean)
    }

    /**
     * 预览大小
     */
    override val previewSize: Size
        get() = if (rootView.findViewById<QuickStartAppBar>(selectedId).direction == 0) {
            Size(3, 4)
        } else {
            Size(4, 3)
        }

    /**
     * 获取选中的bean
     */
    private fun findSelectedBean(): QuickStartAppBean? {
        val selectedBar = rootView.findViewById<QuickStartAppBar>(selectedId) ?: return null
        val selectedBean = selectedBar.quickStartAppBean
        return selectedBean
    }

    /**
     * 保存图标到本地
     */
    private fun saveIcon(bean: QuickStartAppBean) {
        val bitmap = bean.bitmap ?: return
        val context = rootView.context
        val sdPath = FileHelper.cacheFilePath(
            context,
            bean.appPackName.replace(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        if (FileUtils.isFileExists(sdPath)) {
            FileUtils.delete(sdPath)
        }
        if (FileUtils.createOrExistsFile(sdPath)) {
            val f = File(sdPath)
            var fos = FileOutputStream(f)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } else {
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + sdPath)
        }
    }

    /**
     * 保存微件时保存图标并上报埋点
     */
    fun saveIconOnSaveMyWidget() {
        bars.forEach {
            val bean = it.quickStartAppBean ?: return@forEach
            saveIcon(bean)
        }
        val action_name = QuickStartWidgetHelper.getDefaultBarAppList().joinToString(
            StringDecoder.decode("")
        ) { app -> app.appName }
        val changed = bars.map { it.quickStartAppBean?.appName }.joinToString(
            StringDecoder.decode("")
        )
        val images = bars.filter { it.quickStartAppBean?.fileUrl?.isNotEmpty() == true }
            .map { it.quickStartAppBean?.appName }.joinToString(
                StringDecoder.decode("")
            )
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action_name,
                changed,
                images,
                type = widgetSettings.code
            )
        )
    }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        if (widgetSettings.code == WidgetType.Quick_Start_Bar_42.code) return
        if (widgetSettings.code == WidgetType.Quick_Start_Bar_12.code) return
        if (widgetSettings.code == WidgetType.Quick_Start_Bar_21.code) return
        rootView.findViewById<TextClock>(R.id.textClock1)?.run {
            TextColorApplier.apply(this, bean) {
                setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
        rootView.findViewById<TextClock>(R.id.textClock2)?.run {
            TextColorApplier.apply(this, bean) {
                setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
        rootView.findViewById<TextClock>(R.id.textClock3)?.run {
            TextColorApplier.apply(this, bean) {
                setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
        rootView.findViewById<TextClock>(R.id.textClock4)?.run {
            TextColorApplier.apply(this, bean) {
                setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    /**
     * 设置透明度
     */
    override fun setIconSize(value: Int) {
        super.setIconSize(value)
        config.alpha = value
        rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.run {
            AlphaApplier.apply(this, value)
        }
    }

    override fun bindListener(listener: AdListener3) {
        this.listener = listener
    }

    override fun getAppList2(): ArrayList<QuickStartAppBean> {
        return QuickStartWidgetHelper.getDefaultBarAppList()
    }

    /**
     * 编辑页面的配置
     */
    override fun getEditConfigs(): List<EditConfig> {
        val appSelect = findSelectedBean()
        return if (widgetSettings.code == WidgetType.Quick_Start_Bar_42.code) {
            listOf(
                EditConfig.AppSelect(appSelect),
                EditConfig.PhotoSelect(),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha)
            )
        } else if (widgetSettings.code == WidgetType.Quick_Start_Bar_12.code) {
            listOf(
                EditConfig.AppSelect(appSelect),
                EditConfig.PhotoSelect(),
            )
        } else if (widgetSettings.code == WidgetType.Quick_Start_Bar_21.code) {
            listOf(
                EditConfig.AppSelect(appSelect),
                EditConfig.PhotoSelect(),
            )
        } else {
            listOf(
                EditConfig.AppSelect(appSelect),
                EditConfig.PhotoSelect(),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
                EditConfig.TextColor(config.textColor)
            )
        }
    }

    override fun refreshView(context: Context) {
        onBackgroundChosen(config.backgroundColor)
        val appBar1 = rootView.findViewById<QuickStartAppBar>(R.id.appBar1)
        val appBar2 = rootView.findViewById<QuickStartAppBar>(R.id.appBar2)
        val appBar3 = rootView.findViewById<QuickStartAppBar>(R.id.appBar3)
        val appBar4 = rootView.findViewById<QuickStartAppBar>(R.id.appBar4)
        val dummies = QuickStartWidgetHelper.getDefaultBarWidgetList()
        for ((index, i) in config.barItems.withIndex()) {
            val dummy =
                dummies.find { it.appPackName == i.appPackName }
            val bean = QuickStartAppBean(
                i.appPackName,
                i.appName,
                if (FileUtils.isFileExists(i.path)) BitmapFactory.decodeFile(i.path) else null,
                i.fileUrl,
                dummy?.resId ?: 0, dummy?.horizontalResId ?: 0, dummy?.verticalResId ?: 0
            )
            when (index) {
                0 -> appBar1?.setQuickStartAppBean(bean)
                1 -> appBar2?.setQuickStartAppBean(bean)
                2 -> appBar3?.setQuickStartAppBean(bean)
                3 -> appBar4?.setQuickStartAppBean(bean)
            }
        }
        if (appBar1 != null)
            bars.add(appBar1)
        if (appBar2 != null)
            bars.add(appBar2)
        if (appBar3 != null)
            bars.add(appBar3)
        if (appBar4 != null)
            bars.add(appBar4)
        appBar1?.setOnClickListener { selectedId = it.id }
        appBar2?.setOnClickListener { selectedId = it.id }
        appBar3?.setOnClickListener { selectedId = it.id }
        appBar4?.setOnClickListener { selectedId = it.id }
        if (scene == WidgetProviderScene.WIDGET_DETAIL) selectedId = R.id.appBar1
    }

    /**
     * 布局文件映射
     */
    override fun getLayoutId(widgetCode: String): Int = when {
        widgetCode == WidgetType.Quick_Start_Bar_12.code -> R.layout.view_widget_quick_start_bar_12_1_preview
        widgetCode == WidgetType.Quick_Start_Bar_21.code -> R.layout.view_widget_quick_start_bar_21_1_preview
        widgetCode == WidgetType.Quick_Start_Bar_42.code -> R.layout.view_widget_quick_start_bar_42_1
        widgetCode == WidgetType.Quick_Start_Bar_44.code -> R.layout.layout_widget_quick_start_bar_44_1_preview
        else -> R.layout.layout_widget_quick_start_bar_22_1_preview
    }



    override fun setPhotoPath(url: String) {
        val selectedBar = rootView.findViewById<QuickStartAppBar>(selectedId)?: return
        selectedBar.quickStartAppBean?.run {
            fileUrl = url
            selectedBar.setQuickStartAppBean(this)
        }
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        val imgBgView = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?:return
        config.backgroundColor = choose
        BackgroundColorApplier.apply(rootView.context, imgBgView, choose) {
            imgBgView.setBackgroundColor(Color.parseColor(initialConfig.backgroundColor.color))
        }
    }
}
