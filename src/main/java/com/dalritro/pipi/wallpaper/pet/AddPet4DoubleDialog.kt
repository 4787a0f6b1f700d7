/*
 * Offers a choice of which of the first two stored pets to replace with a newly chosen pet. In
 * onCreate it reads PetManager's list, loads both previews with Glide, and wires the close and
 * replace buttons. Each replace button logs an event, asks PetManager to swap the picked pet for
 * petBean, reports 1 to the optional callback and dismisses. onShow logs its own event each time
 * the dialog appears.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsEventTracker
import com.bumptech.glide.Glide
import unnamed.PetManager
import unnamed.ResultCallback
import unnamed.StringDecoder

class AddPet4DoubleDialog(
    context: Context,
    bean: PetBean,
    bk: ResultCallback<Int>? = null
) : BaseCenterPopupView(context) {

    var mContext: Context = context
    var petBean: PetBean
    var callBack: ResultCallback<Int>? = null
    /**
     * These are set only in onCreate and only when at least two pets exist. Otherwise they stay
     * null.
     */
    var pet1: PetBean? = null
    var pet2: PetBean? = null

    init {
        petBean = bean
        callBack = bk
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_double
    }

    override fun getMaxWidth(): Int {
        // For example, a 1080 px wide screen at density 3 gives 1080 − 192 = 888 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        val pets = PetManager.getPets()
        // With fewer than two pets, neither image is loaded. The replace buttons then skip the
        // swap but still call back and dismiss.
        if (pets.size >= 2) {
            pet1 = pets[0].petBean
            Glide.with(mContext)
                .load(pet1?.previewImage)
                .into(findViewById<ImageView>(R.id.imgPet1))
            pet2 = pets[1].petBean
            Glide.with(mContext)
                .load(pet2?.previewImage)
                .into(findViewById<ImageView>(R.id.imgPet2))
        }
        // Closing only logs and dismisses. The callback is not invoked, so a caller can tell
        // cancel from replace.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVREQQ=="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJ+Q1bGQBhkA"),
                    StringDecoder.decode("y6qP1LWb0pmQ1byE1IyL35Og"),
                    StringDecoder.decode("yLSD26+U"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvReplacePet1).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVREQQ=="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJ+Q1bGQBhkA"),
                    StringDecoder.decode("y6qP1LWb0pmQ1byE1IyL35Og"),
                    StringDecoder.decode("y6qP1LWb"),
                    StringDecoder.decode("yrOJ17+C"),
                    (pet1?.wallpaperName ?: "")
                )
            )
            // If pet1 is null, no replacement happens, yet the callback still receives 1.
            pet1?.let { pet ->
                PetManager.replacePet(pet, petBean)
            }
            callBack?.call(1)
            dismiss()
        }
        findViewById<TextView>(R.id.tvReplacePet2).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVREQQ=="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJ+Q1bGQBhkA"),
                    StringDecoder.decode("y6qP1LWb0pmQ1byE1IyL35Og"),
                    StringDecoder.decode("y6qP1LWb"),
                    StringDecoder.decode("yrOJ17+C"),
                    (pet2?.wallpaperName ?: "")
                )
            )
            // This mirrors the first button but swaps the second stored pet. It uses the same null
            // rule.
            pet2?.let { pet ->
                PetManager.replacePet(pet, petBean)
            }
            callBack?.call(1)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // This fires on every show, separately from the click events wired in onCreate.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVREQQ=="), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJ+Q1bGQBhkA"),
                StringDecoder.decode("y6qP1LWb0pmQ1byE1IyL35Og"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }
}
