/*
 * A centered popup that either adds petBean as a new pet or swaps it in for the one pet already
 * saved. onCreate reads the saved pet list once into pet1, then binds the close, add and replace
 * handlers. Each handler logs an analytics event before acting. Add and replace change
 * PetManager's list, report 1 to callBack and dismiss, while close only dismisses. onShow logs one
 * more event each time the popup appears.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsEventTracker
import unnamed.PetManager
import unnamed.ResultCallback
import unnamed.StringDecoder.decode

class AddPet4SingleDialog(
    context: Context,
    var petBean: PetBean,
    var callBack: ResultCallback<Int>? = null
) : BaseCenterPopupView(context) {
    var mContext: Context = context

    /**
     * Set only by loadPet1, and only when exactly one pet is saved; otherwise it stays null.
     */
    var pet1: PetBean? = null


    override fun onCreate() {
        super.onCreate()
        // Runs before the listeners are bound, so pet1 is already settled by the time the replace
        // handler can fire.
        loadPet1()

        bindClickListeners()

    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { v: View? -> onCloseClick() }
        findViewById<ConstraintLayout>(R.id.clAddPet).setOnClickListener { v: View? ->
            onAddPetClick()
        }
        findViewById<ConstraintLayout>(R.id.clReplacePet).setOnClickListener { v: View? ->
            onReplacePetClick()
        }
    }

    private fun onReplacePetClick() {
        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y4aL17KZ0pmQ1byE16aL3YW40oyL0oem"),
                decode("y6qP1LWb0rmv1JSh2K2Q"),
                decode("yrOJ17+C")
            )
        )
        // When pet1 is null (zero or several saved pets), nothing is replaced, but the callback
        // still gets 1 and the popup still closes.
        if (pet1 != null) {
            PetManager.replacePet(pet1!!, petBean)
        }
        if (callBack != null) {
            // Add and replace both report the same value 1, so a caller cannot tell the two
            // actions apart by the value alone.
            callBack!!.call(1)
        }
        dismiss()
    }

    private fun onAddPetClick() {
        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y4aL17KZ0pmQ1byE16aL3YW40oyL0oem"),
                decode("y5C826Wb0aGA15ez"),
                decode("yrOJ17+C")
            )
        )
        PetManager.addPet(petBean)
        if (callBack != null) {
            callBack!!.call(1)
        }
        dismiss()
    }

    private fun onCloseClick() {
        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y4aL17KZ0pmQ1byE16aL3YW40oyL0oem"),
                decode("yLSD26+U"),
                decode("yrOJ17+C")
            )
        )
        dismiss()
    }

    private fun loadPet1() {
        val pets = PetManager.getPets()
        // Example: with two saved pets the size check fails and pet1 stays null, so replace does
        // nothing to the list.
        if (pets.size == 1) {
            pet1 = pets[0].petBean
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_single
    }

    override fun getMaxWidth(): Int {
        // Leaves 32 dp on each side; at density 3 on a 1080 px wide screen, 1080 - dp2px(64) =
        // 1080 - 192 = 888 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onShow() {
        super.onShow()

        AnalyticsEventTracker.trackEvent(
            decode("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                decode("yJ+Q1bGQBhkA"),
                decode("y4aL17KZ0pmQ1byE16aL3YW40oyL0oem"),
                null,
                decode("y6qt172w")
            )
        )
    }
}
