/*
 * Shows the name of every WoodenFishSound value as a horizontal, single-selection list and reports
 * the user's pick. Clicking an item moves the highlight, writes the chosen name into the
 * EditConfig.WoodenFishSound last passed to selectSound, and then notifies the listener.
 * selectSound moves the highlight to the matching name and keeps the config object for later
 * clicks. Rows follow the order of values(), so list positions match enum indexes.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class WoodenFishSoundListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    fun interface SoundSelectListener {
        fun onSoundSelected(soundName: String)
    }

    inner class SoundItemAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_widget_detail_woodenfish_sound, null) {

        /**
         * Starts at 0, so the first sound is highlighted until selectSound or a click changes it.
         */
        private var selectedPosition = 0

        fun setSelectedPosition(position: Int) {
            val oldPosition = selectedPosition
            selectedPosition = position

            // Both rows are rebound so the old one loses the highlight and the new one gains it;
            // when the two are equal, the same row is simply rebound twice.
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }

        public override fun convert(holder: BaseViewHolder, item: String) {
            val ivIcon = holder.getView<ImageView>(com.elvitor.cydtbz.R.id.ivIcon)
            val tvName = holder.getView<TextView>(com.elvitor.cydtbz.R.id.tvName)

            // The position at bind time decides the colors, so a recycled row takes the look of
            // the position it now shows.
            if (holder.bindingAdapterPosition == selectedPosition) {
                holder.itemView.isSelected = true
                ivIcon.setColorFilter(Color.WHITE)
                tvName.setTextColor(Color.WHITE)
            } else {
                holder.itemView.isSelected = false
                ivIcon.setColorFilter(Color.BLACK)
                tvName.setTextColor(Color.BLACK)
            }

            tvName.text = item
        }
    }

    private val adapter = SoundItemAdapter()

    private var sound: EditConfig.WoodenFishSound? = null
    var listener: SoundSelectListener? = null

    /**
     * Must be declared before init, because property initializers and init blocks run in source
     * order and init calls findCachedView; declared later, the map would still be uninitialized
     * there.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_woodenfish_sound_list, this)
        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter
        adapter.setList(ArrayList(WoodenFishSound.values().map { it.soundName }))
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            val soundName = adapter.data[position]
            // Changes the held config object in place; until selectSound has been called there is
            // no object, and only the listener learns of the pick.
            sound?.soundName = soundName
            listener?.onSoundSelected(soundName)
        }
    }

    fun selectSound(sound: EditConfig.WoodenFishSound) {
        // Matching is by name; an unknown name leaves the highlight where it was, but the object
        // is still kept for later clicks.
        val index = WoodenFishSound.values().indexOfFirst { it.soundName == sound.soundName }

        if (index >= 0) {
            adapter.setSelectedPosition(index)
        }

        this.sound = sound
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        view ?: findViewById<View?>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
            view = it
        }
        return view
    }
}
