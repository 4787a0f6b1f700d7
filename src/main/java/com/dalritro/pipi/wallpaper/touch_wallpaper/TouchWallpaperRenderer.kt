package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.ViewGroup
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the renderer of the touch wallpaper, which is not rebuilt: it fills its GL surface
 * with one plain colour, takes touches and changes nothing; its effect is locked until [unlockEffect]
 * and it shows no guide animation. [Type] says whether it draws the detail page's preview or the desktop wallpaper.
 */
class TouchWallpaperRenderer(private val context: Context, val type: Type) : GLSurfaceView.Renderer {
    enum class Type { PREVIEW, DESKTOP_WALLPAPER }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.95f, 0.85f, 0.25f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    private var unlocked = false

    fun isUnlocked(): Boolean = unlocked

    fun unlockEffect() {
        unlocked = true
    }

    fun release() {
    }

    fun showGuideAnim(container: ViewGroup) {
    }

    fun onTouch(x: Float, y: Float) {
    }

    fun onTouchUp() {
    }
}
