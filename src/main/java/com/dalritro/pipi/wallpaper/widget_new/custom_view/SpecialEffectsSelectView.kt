/*
 * Shows a horizontal list of special effects under a styled title, lets the user pick one, and
 * reports the pick. At construction it inflates its layout, builds the title and fills
 * SpecialEffectsAdapter from AvatarEnumResolver.getAllEffects(). A caller passes the current
 * config object to selectEffect. That highlights the matching item and keeps the object, so a
 * later tap writes the chosen name into it, saves the name through
 * AvatarEnumResolver.saveEffectName and calls listener. Taps made before any selectEffect call
 * still save and notify, but change no config object.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.AvatarEnumResolver
import unnamed.StringDecoder

class SpecialEffectsSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Views found by getCachedView, keyed by id; entries stay until clearViewCache is called.
     */
    var viewCache = mutableMapOf<Int, View>()
    private val adapter = SpecialEffectsAdapter()
    /**
     * Config object given to selectEffect; while it is null, taps update no config object.
     */
    private var selectedEffects: EditConfig.SpecialEffects? = null
    var listener: SpecialEffectsSelectListener? = null

    interface SpecialEffectsSelectListener {
        fun onEffectSelected()
    }

    inner class SpecialEffectsAdapter :
        BaseQuickAdapter<EditConfig.SpecialEffects, BaseViewHolder>(R.layout.item_widget_config_for_special_effects) {

        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition = -1

        override fun convert(holder: BaseViewHolder, item: EditConfig.SpecialEffects) {
            val ivCover = holder.getView<ImageView>(com.elvitor.cydtbz.R.id.ivCover)
            ivCover.setImageResource(item.resId)
            // Only the row at selectedPosition gets its cover marked selected, so at most one
            // bound row shows as chosen.
            ivCover.isSelected = selectedPosition == holder.bindingAdapterPosition
        }

        /**
         * Moving from 1 to 3 rebinds rows 1 and 3, so the old mark goes away and the new one
         * appears; any negative position clears the mark.
         */
        fun setSelectedPosition(position: Int) {
            val oldPosition = selectedPosition
            selectedPosition = if (position >= 0) position else -1
            notifyItemChanged(oldPosition)
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_custom_special_effects, this)


        (getCachedView(R.id.tvTitle) as TextView?).apply {
            // Builds the title from four spans: a black bold 14sp part, then three 12sp parts in
            // two colors, where the last part reuses the second part's color.
            SpanUtils.with(this)
                .append(StringDecoder.decode("yIyZ2qOy0L6J1KCl"))
                .setForegroundColor(Color.BLACK)
                .setBold()
                .setFontSize(14, true)
                .append(StringDecoder.decode("wo2426S5"))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
                .setFontSize(12, true)
                .append(StringDecoder.decode("xb+H17ev0bWc1ICD1pql3qS03qmi"))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("DgIGcA9/cg==")))
                .setFontSize(12, true)
                .append(StringDecoder.decode("wo25"))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
                .setFontSize(12, true)
                .create()
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (getCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (getCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter


        // Each resolved effect is copied into an EditConfig.SpecialEffects that keeps only its
        // name and image resource.
        val effects = AvatarEnumResolver.getAllEffects().map {
            EditConfig.SpecialEffects(it.effectName, it.resId)
        }
        adapter.setList(effects.toMutableList())

        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            // The adapter's data keeps the order of the list built from getAllEffects, so the
            // clicked position indexes the matching effect.
            val selectedEffect = adapter.data[position]
            selectedEffects?.effectName = selectedEffect.effectName

            AvatarEnumResolver.saveEffectName(context, selectedEffect.effectName)

            listener?.onEffectSelected()
        }
    }

    fun selectEffect(effects: EditConfig.SpecialEffects) {
        this.selectedEffects = effects
        // Matches by name, not by identity; with no match the index is -1, which clears the
        // highlight.
        val index = adapter.data.indexOfFirst { it.effectName == effects.effectName }
        adapter.setSelectedPosition(index)
    }


    /**
     * Drops the cached views, so later getCachedView calls search the view hierarchy again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks up a view by id, caching it once found
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

}
