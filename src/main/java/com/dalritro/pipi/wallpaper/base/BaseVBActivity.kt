/*
 * Builds its view binding and view model by reflection from the subclass's generic type arguments,
 * then runs onCreate in a fixed order: portrait lock, content view, initData, status bar styling,
 * and initViews. Subclasses can override the status bar color and light-mode hooks.
 * obtainViewModel serves other view model classes from a single provider that is created on
 * demand. Each time the window gains focus, the activity registers itself with AppContextHolder as
 * the current activity.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType
import unnamed.AppContextHolder
import unnamed.StringDecoder

abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * Reads the first type argument of the direct superclass, so a subclass must extend this class
     * directly with concrete types or the cast fails. The looked-up method's name comes from
     * StringDecoder, and the method must take one LayoutInflater and return the binding.
     */
    val binding: VB by lazy {
        (javaClass.genericSuperclass as ParameterizedType).run {
            val clazz = actualTypeArguments[0] as Class<VB>
            val method = clazz.getDeclaredMethod(StringDecoder.decode("RF9WXllNUg=="), LayoutInflater::class.java)
            method.invoke(this@BaseVBActivity, layoutInflater) as VB
        }
    }
    /**
     * Uses the second type argument, created through NewInstanceFactory, so that view model class
     * needs a no-argument constructor.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(
            (javaClass.genericSuperclass as ParameterizedType).run {
                val clazz = actualTypeArguments[1] as Class<VM>
                clazz
            }
        )
    }

    private lateinit var viewModelProvider: ViewModelProvider

    open fun getStatusBarColor(): Int = Color.TRANSPARENT

    open fun isStatusBarLightMode(): Boolean = true

    /**
     * Runs after initData, so overrides of the two hooks can rely on state set there.
     */
    private fun applyStatusBar() {
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Portrait is requested on every API level except O, and any exception thrown while
            // setting it is swallowed.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (_: Exception) {
        }
        // First access to binding triggers its reflective creation here.
        setContentView(binding.root)
        initData(savedInstanceState)
        applyStatusBar()
        initViews()
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initViews() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            AppContextHolder.setCurrentActivity(this)
        }
    }

    open fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T {
        // Created once on the first call and reused; it uses the activity's default factory.
        if (!::viewModelProvider.isInitialized) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider.get(modelClass)
    }
}
