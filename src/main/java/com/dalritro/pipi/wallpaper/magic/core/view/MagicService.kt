/*
 * Runs a live wallpaper that MagicRenderer draws through a GLSurfaceView. When the engine's
 * surface is created, the engine builds a new renderer and a MagicSurfaceView that reports the
 * engine's own SurfaceHolder as its holder, so GL output goes to the wallpaper. Touches are queued
 * to the renderer on the GL thread, and visibility changes pause or resume that thread.
 */
package com.dalritro.pipi.wallpaper.magic.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import androidx.annotation.IdRes
import unnamed.MagicRenderer

/** Magic格式的动态壁纸 */
class MagicService : WallpaperService() {

    private var engine: MagicEngine? = null

    override fun onCreateEngine(): Engine {
        return MagicEngine().also { engine = it }
    }

    /** 通过[GLSurfaceView]渲染的壁纸引擎 */
    inner class MagicEngine : WallpaperService.Engine() {
        private var surfaceView: MagicSurfaceView? = null
        private var renderer: MagicRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // A view left from an earlier surface is removed from the holder's callbacks and its
            // GL thread is stopped before a replacement is built.
            surfaceView?.let {
                holder.removeCallback(it)
                it.onDetachedFromWindow()
            }
            renderer = MagicRenderer(applicationContext)
            surfaceView = MagicSurfaceView(applicationContext)
            // The client version must be set before setRenderer, because setRenderer starts the GL
            // thread; version 2 requests an OpenGL ES 2.0 context.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onDestroy() {
            super.onDestroy()
            surfaceView?.onDetachedFromWindow()
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // The lambda runs later on the GL thread, so the event's coordinates are read
                // here on the touch thread before it is queued.
                val x = event.x
                val y = event.y
                surfaceView!!.queueEvent { renderer?.onTouchMove(x, y) }
            } else if (event.action == MotionEvent.ACTION_UP) {
                surfaceView!!.queueEvent { renderer?.onTouchRelease() }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // Pausing while hidden stops rendering frames until the wallpaper is shown again.
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        /** 继承[GLSurfaceView]，绘制到壁纸引擎的[SurfaceHolder]上 */
        inner class MagicSurfaceView : GLSurfaceView {
            @JvmField
            var viewCache = mutableMapOf<Int, View>()

            constructor(context: Context?) : super(context)

            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            /**
             * Returning the engine's holder instead of the view's own holder makes GLSurfaceView
             * draw onto the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder = this@MagicEngine.surfaceHolder

            /** 停止GL线程并释放EGL上下文 */
            public override fun onDetachedFromWindow() {
                // Only widens the inherited method's visibility to public so that the engine can
                // call it.
                super.onDetachedFromWindow()
            }

            /** 清除[findViewById]的缓存数据 */
            fun clearViewCache() = viewCache.clear()

            /**
             * 从子view的缓存中寻找其id对应的[View]
             * @param id 子view的id
             * @return 子view
             */
            fun getCachedView(@IdRes id: Int): View? {
                // A failed lookup returns before anything is stored, so a missing id is looked up
                // again on every call instead of being cached.
                if (!viewCache.containsKey(id)) viewCache[id] = findViewById(id) ?: return null
                return viewCache[id]
            }
        }
    }

}
