package com.dalritro.pipi.wallpaper.pet

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.ExecInfo

/** One desktop pet of the pet list: its name, its preview and the Lottie file of each of its actions. */
@Keep
class PetBean : Serializable, ExecInfo {
    var id: Int = 0
    var wallpaperName: String? = ""
    var previewImage: String? = ""
    var actions: ArrayList<PetAction>? = null

    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = 0

    /** One action of the pet: its code (a [PetAnimLottie] code) and the URL of its Lottie file. */
    @Keep
    class PetAction : Serializable {
        var actionCode: String = ""
        var actionUrl: String = ""
    }
}
