/*
 * Binds element items to list rows and marks one row as selected. Each icon loads from a cached
 * file when one exists and from its URL otherwise. The selection is an index that is compared with
 * each row's layout position during binding, and it starts at 0, so the first row is selected.
 */
package com.dalritro.pipi.wallpaper.magic.element

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import java.io.File
import com.bumptech.glide.Glide
import unnamed.StringDecoder

class ElementAdapter : BaseQuickAdapter<ElementBean, BaseViewHolder>(R.layout.item_element_list) {

  private var _selectedPosition: Int = 0

  /**
   * Setting this redraws every row, so both the old and the new selected rows update.
   */
  var selectedPosition: Int
    get() = _selectedPosition
    set(value) {
      _selectedPosition = value
      notifyDataSetChanged()
    }

  /**
   * Changes the selection without notifying the adapter, so rows show the change only when they
   * are next bound.
   */
  fun setSelectedPositionSilently(value: Int) {
    _selectedPosition = value
  }

  private var elementCacheDir = WallPaperModuleHelper.imageCacheDir

  override fun convert(holder: BaseViewHolder, bean: ElementBean) {
    // The path joins the cache directory, materialNo and the decoded suffix with no separator
    // between them.
    val fileName = StringBuffer(elementCacheDir).append(bean.materialNo).append(StringDecoder.decode("A0ZVUEg=")).toString()
    val file = File(fileName)
    if (file.exists()) {
      Glide.with(context).load(file).into(holder.itemView.findViewById(R.id.elementIcon))
    } else {
      Glide.with(context).load(bean.imgUrl).into(holder.itemView.findViewById(R.id.elementIcon))
    }
    val layoutPosition = holder.layoutPosition
    if (selectedPosition == layoutPosition) {
      holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = View.VISIBLE
      holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.background =
        context.getDrawable(R.drawable.bg_ff000000_c8_s1)
    } else {
      holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = View.GONE
      holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.background =
        context.getDrawable(R.drawable.bg_b3ffffff_c8)
    }
  }
}
