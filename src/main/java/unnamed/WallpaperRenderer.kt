package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the renderer that shows the camera's picture behind the transparent wallpaper,
 * which is not rebuilt: it opens no camera and fills the surface with one plain colour.
 */
class WallpaperRenderer(private val context: Context, private val view: GLSurfaceView?) : GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.55f, 0.55f, 0.60f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    /** Frees what the renderer holds; the stand-in holds no camera. */
    fun release() {
    }
}
