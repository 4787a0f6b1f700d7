package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Base of the VIP pages. After the base's view hooks it runs the VIP view hooks (initViewData,
 * setupRecycler, initPayView), and it loads the products in loadProducts. eventHelper is the event
 * context of the page being opened, set by whoever opens it; instance() is the VIP page shown last.
 */
abstract class BaseVipActivity : BaseActivity() {
    companion object {
        var eventHelper: EventHelper? = null
        private var current: WeakReference<BaseVipActivity>? = null

        fun instance(): BaseVipActivity? = current?.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        current = WeakReference(this)
        super.onCreate(savedInstanceState)
    }

    override fun initPage() {
        initViewData()
        setupRecycler()
        initPayView()
    }

    override fun startLoad() = loadProducts()

    open fun initViewData() {}

    open fun setupRecycler() {}

    open fun initPayView() {}

    open fun loadProducts() {}

    /** A purchase on this page succeeded: the page closes. */
    open fun onPaySuccess(resultCode: Int) = finish()

    override fun onDestroy() {
        if (current?.get() === this) current = null
        super.onDestroy()
    }
}
