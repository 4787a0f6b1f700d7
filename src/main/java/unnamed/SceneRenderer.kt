package unnamed

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Stand-in for the renderer of the layered 4D gravity scene, which is not rebuilt: it draws no layers and
 * reads no sensor, fills the surface with one plain colour and asks for frames once the surface is ready.
 */
class SceneRenderer(private val context: Context, private val sceneOptions: Any?) : GLSurfaceView.Renderer {
    private var renderListener: RenderListener? = null

    /** Told when the scene is ready to be drawn frame by frame. */
    interface RenderListener {
        fun startRendering()
    }

    fun setRenderListener(listener: RenderListener?) {
        renderListener = listener
    }

    /** The tilt source that moves the layers; the stand-in draws none. */
    fun setSensorListener(listener: Any?) {
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0.20f, 0.25f, 0.45f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        renderListener?.startRendering()
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    fun onSurfaceDestroyed() {
    }
}
