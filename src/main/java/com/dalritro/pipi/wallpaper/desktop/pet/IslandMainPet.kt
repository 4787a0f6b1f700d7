/*
 * Shows a five-column grid of pets inside petView, backed by an IslandMainPetAdapter, and tracks
 * which pet is selected. A tap and setPetsAndSelect both store selectedIndex, move the adapter
 * highlight and then call the registered listener. The listener gets true for a tap and false for
 * a selection made in code. setOnSelectedListener should be called before setPetsAndSelect, or
 * that first selection callback reaches only the default no-op. The see-more button expands
 * petView to full width and content height.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R

class IslandMainPet(val activity: Activity, val petView: View) {

    val adapter = IslandMainPetAdapter()

    /**
     * No-op by default, so selections made before setOnSelectedListener notify nobody.
     */
    private var listener: (Int, Boolean) -> Unit = { _, _ -> }

    var selectedIndex = 0

    init {
        setupRecycler()
        bindListeners()
    }

    private fun setupRecycler() {
        petView.findViewById<RecyclerView>(R.id.islandMainPetRecycler).layoutManager =
            GridLayoutManager(petView.context, 5)
        petView.findViewById<RecyclerView>(R.id.islandMainPetRecycler).adapter = adapter
    }

    private fun bindListeners() {
        adapter.setOnItemClickListener { _, _, i ->
            if (adapter.data[i] != null) {
                selectedIndex = i
                adapter.setSelectedPosition(selectedIndex)
                // true marks this selection as coming from a user tap.
                listener.invoke(selectedIndex, true)
            }
        }
        petView.findViewById<FrameLayout>(R.id.seeMore).setOnClickListener {
            petView.findViewById<ImageView>(R.id.masks).visibility = View.GONE
            petView.findViewById<FrameLayout>(R.id.seeMore).visibility = View.GONE
            // Hides the mask and the button, then reuses petView's current params, switching to
            // full width and wrap height so every grid row shows.
            val layoutRL: ViewGroup.LayoutParams = petView.layoutParams
            layoutRL.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutRL.height = ViewGroup.LayoutParams.WRAP_CONTENT
            petView.layoutParams = layoutRL
        }
    }

    /**
     * Leaves an empty list, so getCurrentPet then returns null.
     */
    fun reset() {
        selectedIndex = 0
        adapter.setList(arrayListOf())
        adapter.setSelectedPosition(selectedIndex)
    }

    fun getCurrentPet(): IslandPetBean? {
        // With an empty list, for example after reset, index 0 is not below size 0, so this
        // returns null.
        if (selectedIndex >= adapter.data.size) {
            return null
        }
        return adapter.data[selectedIndex]
    }

    /**
     * Selects the pet whose widget code matches [selectName], falling back to the first one.
     */
    fun setPetsAndSelect(pets: ArrayList<IslandPetBean>, selectName: String) {
        // If no widgetCode matches, indexOfFirst gives -1, takeIf turns that into null, and index
        // 0 is used.
        selectedIndex = pets.indexOfFirst { it.pet.widgetCode == selectName }.takeIf { it >= 0 } ?: 0
        adapter.setList(pets)
        adapter.setSelectedPosition(selectedIndex)
        // Fires even when pets is empty, passing index 0 and false.
        listener.invoke(selectedIndex, false)
    }

    fun setOnSelectedListener(callback: (Int, Boolean) -> Unit) {
        this.listener = callback
    }

}
