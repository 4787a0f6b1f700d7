package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean

/**
 * 小组件编辑：快捷启动栏选中或加入一个应用时通知编辑页。选中、加入都是同一件事。
 */
interface AdListener3 {
    fun onQuickStartAppChanged(bean: QuickStartAppBean)

    fun onAppSelected(bean: QuickStartAppBean) = onQuickStartAppChanged(bean)

    fun onAppAdded(bean: QuickStartAppBean) = onQuickStartAppChanged(bean)
}
