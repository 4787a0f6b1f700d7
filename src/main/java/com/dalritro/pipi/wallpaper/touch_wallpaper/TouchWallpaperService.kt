package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder

/** The touch live wallpaper: a GL surface on the engine's surface, drawn by [TouchWallpaperRenderer], fed the touches. */
class TouchWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = TouchEngine()

    inner class TouchEngine : Engine() {
        private var surfaceView: TouchSurfaceView? = null
        private var renderer: TouchWallpaperRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            setTouchEventsEnabled(true)
            renderer = TouchWallpaperRenderer(applicationContext, TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER)
            surfaceView = TouchSurfaceView(applicationContext).apply {
                setEGLContextClientVersion(2)
                setRenderer(renderer)
            }
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            val view = surfaceView ?: return
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> view.queueEvent { renderer?.onTouch(x, y) }
                MotionEvent.ACTION_UP -> view.queueEvent { renderer?.onTouchUp() }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) surfaceView?.onResume() else surfaceView?.onPause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            surfaceView?.let {
                holder.removeCallback(it)
                it.onDestroy()
            }
            surfaceView = null
        }

        /** Draws onto the wallpaper engine's surface instead of a window of its own. */
        inner class TouchSurfaceView(context: Context) : GLSurfaceView(context) {
            override fun getHolder(): SurfaceHolder = this@TouchEngine.surfaceHolder

            /** Stops the GL thread for good; the view is not used again. */
            fun onDestroy() = super.onDetachedFromWindow()
        }
    }
}
