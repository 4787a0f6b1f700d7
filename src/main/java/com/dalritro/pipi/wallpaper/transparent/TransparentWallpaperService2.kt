package com.dalritro.pipi.wallpaper.transparent

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import unnamed.WallpaperRenderer

class TransparentWallpaperService2 : WallpaperService() {

    private var engine: CameraEngine? = null

    override fun onCreate() {
        super.onCreate()
        Tag.logDefault(StringDecoder.decode(""))
    }

    override fun onCreateEngine(): Engine {
        Tag.logDefault(StringDecoder.decode(""))
        engine = CameraEngine()
        return engine!!
    }

    inner class CameraEngine : Engine() {
        private var glView: CameraeEngineView? = null
        private var renderer: WallpaperRenderer? = null


        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            glView = CameraeEngineView(this@TransparentWallpaperService2.applicationContext)
            //使用OpenGL ES 2.0
            glView!!.setEGLContextClientVersion(2)
            renderer = WallpaperRenderer(
                this@TransparentWallpaperService2.applicationContext,
                glView
            )
            glView!!.setRenderer(renderer)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            renderer?.release()
            glView?.let { holder?.removeCallback(it) }
            glView?.onDestroy()
            glView = null
            renderer = null
            super.onSurfaceDestroyed(holder)
        }


        override fun onVisibilityChanged(visible: Boolean) {
            if (glView != null && !isPreview) {
                if (visible) {
                    glView?.onResume()
                } else {
                    renderer?.release()
                    glView?.onPause()
                }
            }
        }

        inner class CameraeEngineView : GLSurfaceView {
            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            override fun getHolder(): SurfaceHolder {
                return getSurfaceHolder()
            }

            fun onDestroy() {
                super.onDetachedFromWindow()
            }
        }
    }
}
