/*
 * Binds each PetBean to a grid cell showing its name and its preview image loaded through Glide.
 * Two labels, "in use" and cancel, appear only when the pet's id matches a pet in
 * PetManager.getPets(). Tapping cancel logs an event, deletes the pet through PetManager and hides
 * both labels on that cell only. Other cells and the adapter's data list stay unchanged until the
 * next rebind.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.Glide
import unnamed.PetManager
import unnamed.StringDecoder.decode

class MyPetAdapter :
    BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_my_pet_list) {
    override fun convert(petBaseViewHolder: BaseViewHolder, petBean: PetBean) {
        petBaseViewHolder.itemView.findViewById<TextView>(R.id.tvName).text =
            petBean.wallpaperName ?: ""
        Glide.with(context).load(petBean.previewImage)
            .into(petBaseViewHolder.itemView.findViewById<ImageView>(R.id.imgPreView))

        // Both labels use the same check, so they are always shown or hidden together.
        petBaseViewHolder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility =
            if(isUsing(petBean)) View.VISIBLE else View.GONE
        petBaseViewHolder.itemView.findViewById<TextView>(R.id.tvUseIng).visibility =
            if(isUsing(petBean)) View.VISIBLE else View.GONE
        // The listener is reset on every bind and captures this bind's petBean, so a recycled
        // holder cancels the pet it currently shows.
        petBaseViewHolder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet)
            .setOnClickListener { v: View ->
                onCancelClick(petBean, petBaseViewHolder, v)
            }
    }

    private fun onCancelClick(petBean: PetBean, petBaseViewHolder: BaseViewHolder, v: View) {
        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y7mh1aK90pmQ1byE"),
                decode("yL6m1I6x0ouw16WC"),
                decode("yrOJ17+C"),
                petBean.wallpaperName.toString()
            )
        )
        PetManager.deletePet(petBean)
        // Only this holder's views change; the adapter is not notified, and its data list still
        // contains the pet.
        petBaseViewHolder.itemView.findViewById<TextView>(R.id.tvUseIng).visibility = View.GONE
        petBaseViewHolder.itemView.findViewById<TextView>(R.id.tvCancelOpenPet).visibility = View.GONE
    }

    /**
     * Matches by id, not by instance, so a different PetBean object with the same id counts as in
     * use. An empty pet list gives false.
     */
    private fun isUsing(petBean: PetBean): Boolean {
        for (pet in PetManager.getPets()) {
            if (pet.petBean.id == petBean.id) {
                return true
            }
        }
        return false
    }
}
