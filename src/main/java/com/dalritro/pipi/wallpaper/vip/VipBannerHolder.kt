/*
 * Holds one banner page's root view with its author-name text and author-photo image, looked up by
 * id once in the constructor so binding needs no further searches.
 */
package com.dalritro.pipi.wallpaper.vip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvitor.cydtbz.R

class VipBannerHolder : RecyclerView.ViewHolder {
    var rootView: View
    var authorName: TextView
    var authorPhoto: ImageView

    constructor(rootView: View) : super(rootView) {
        this.rootView = rootView
        authorName = rootView.findViewById(R.id.tvAuthorName)
        authorPhoto = rootView.findViewById(R.id.imgAuthorPhoto)
    }
}
