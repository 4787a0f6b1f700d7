package com.dalritro.pipi.wallpaper.detail.model

import java.io.Serializable

/** One tab of the set-success recommendations: its code (which list it shows) and its name. */
class SetSuccessRecommendTabBean : Serializable {
    var tabCode: String? = null
    var tabName: String? = null
}
