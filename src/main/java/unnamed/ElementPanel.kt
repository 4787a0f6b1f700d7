package unnamed

import android.opengl.GLSurfaceView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.magic.element.ElementAdapter
import com.dalritro.pipi.wallpaper.magic.element.ElementBean
import java.util.ArrayList

//元素列表
class ElementPanel(val view: View, var elements: ArrayList<ElementBean>, var glSurfaceView: GLSurfaceView) {

    private val adapter = ElementAdapter()

    fun getSelectedElement(): ElementBean? {
        return try {
            adapter.data[adapter.selectedPosition]
        } catch (e: Exception) {
            null
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (this.adapter.selectedPosition == position) {
            return
        }
        this.adapter.selectedPosition = position
        val elementBean = adapter.data[position] as ElementBean
        MaterialSelectionTracker.recordMaterial(elementBean.materialNo!!)
        glSurfaceView?.onPause()
        glSurfaceView?.onResume()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    fun initViews() {
        view.findViewById<RecyclerView>(R.id.recyclerViewElements).layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.recyclerViewElements).adapter = adapter
        adapter.setList(elements)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }
}
