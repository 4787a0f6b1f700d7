package com.dalritro.pipi.wallpaper.make.util

import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.base.BaseActivity

/**
 * Base activity that receives selected media and forwards it together with the stored request code and result class.
 */
abstract class OnResultCallbackListener<T> : BaseActivity(), com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia> {
    private var requestCode: Int = -1
    private var resultClass: Class<*>? = null

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun setResultClass(resultClass: Class<*>?) {
        this.resultClass = resultClass
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result.isNullOrEmpty() || result.size <= 0) {
            onCancel()
            return
        }
        onResultReceived(requestCode, resultClass!!, result!!)
    }

    open fun findCachedViewById(id: Int): View? = findViewById(id)

    open fun clearCachedViews() {}

    /** Fills the page's entries; it runs when the views are set up. */
    open fun bindItems() {}

    override fun initViews() {
        bindItems()
    }

    abstract fun onResultReceived(requestCode: Int, resultClass: Class<*>, result: ArrayList<LocalMedia>)
}
