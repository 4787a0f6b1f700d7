/*
 * Runs a live wallpaper drawn with OpenGL ES 2.0. When an engine's surface is created, it builds a
 * GLSurfaceView subclass whose holder is the wallpaper's own surface, so the view's render thread
 * draws straight into the wallpaper. Visibility changes pause and resume the GL thread, and
 * destroying the surface detaches the view and stops that thread.
 */
package com.dalritro.pipi.wallpaper.landing.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import unnamed.LandingRenderer

class LandingService : WallpaperService() {

    /**
     * Overwritten by every onCreateEngine call, so it refers only to the most recently created
     * engine.
     */
    private var engine: LandingEngine? = null

    override fun onCreateEngine(): Engine {
        engine = LandingEngine()
        return engine!!
    }

    inner class LandingEngine : Engine() {

        private var renderer: LandingRenderer? = null
        private var surfaceView: LandingSurfaceView? = null
        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer = LandingRenderer(applicationContext)
            surfaceView = LandingSurfaceView(applicationContext)
            // Has to come before setRenderer, because GLSurfaceView rejects a client-version
            // change once a renderer is set.
            surfaceView!!.setEGLContextClientVersion(2)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // The view is null before the surface exists and after it is destroyed, so these calls
            // then do nothing.
            if (visible) {
                surfaceView?.onResume()
            } else {
                surfaceView?.onPause()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            surfaceView?.let {
                // Takes the view off the holder's callbacks so it gets no further surface events
                // before its GL thread is stopped.
                holder.removeCallback(it)
                it.onDestroy()
            }
            surfaceView = null
        }

        inner class LandingSurfaceView : GLSurfaceView {
            constructor(context: Context?) : super(context)

            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            // Draws into the wallpaper engine's surface rather than a view surface.
            override fun getHolder(): SurfaceHolder {
                return this@LandingEngine.surfaceHolder
            }

            // Stops the GL thread for good; the view is not used again.
            fun onDestroy() = super.onDetachedFromWindow()
        }
    }

}
