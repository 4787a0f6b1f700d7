package unnamed

/**
 * Base of the helpers that drive part of a screen's view tree. [execute] (called from the helper's
 * init) runs the hooks in order: views, data, listeners, then the first load; [onDestroy] is for the
 * screen to call when it goes.
 */
abstract class BaseView {
    fun execute() {
        initView(); initData(); initListener(); initEvent(); postData()
    }

    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}
    open fun initEvent() {}
    open fun postData() {}
    open fun onDestroy() {}
}
