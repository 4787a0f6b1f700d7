package unnamed

import android.opengl.GLES20

/**
 * 单个点的几何类
 */
class TriangleMesh {
    private val positionCount = 3 // Number of coordinates per vertex.

    private val vertexCount: Int = 1 * (positionCount)
    /** How many bytes per vertex. */
    private val stride = positionCount * (4) // 4 bytes per float.

    /**
     * x, y, z.
     */
    private val coords = FloatArray(positionCount)

    /**
     * Consists of the vertex information in a format OpenGL requires. This is updated whenever the
     * coordinates change and the update method is called.
     */
    private val buffer = VertexBuffer(coords)

    /**
     * 设置点的坐标并更新缓冲区
     */
    fun setPoint(vertex: Vertex) {
        coords[0] = vertex.getX()
        coords[1] = vertex.getY()
        coords[2] = 0f - 1f
        buffer.update(coords, 0, vertexCount)
    }

    /**
     * 绘制方法
     */
    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1)
    }

    /**
     * 设置该浮点数据如何传至和配置图像处理器的方法
     */
    fun setAttributeData(source: AttributeSource) {
        buffer.bindAttribute(
            0,
            source.getAttributeLocation(),
            positionCount,
            stride
        )
    }

    fun setPointFromVec(vec: VectorMath.Vec22) {
        coords[0] = vec.x
        coords[1] = vec.y
        coords[2] = 0f - 1f
        buffer.update(coords, 0, vertexCount)
    }
}
