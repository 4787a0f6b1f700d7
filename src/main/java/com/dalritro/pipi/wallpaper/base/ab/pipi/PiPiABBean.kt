package com.dalritro.pipi.wallpaper.base.ab.pipi

import androidx.annotation.Keep
import org.json.JSONObject
import unnamed.StringDecoder

/**
 * DESC  ab
 */
@Keep
class PiPiABBean {
    var id: Int = 0
    var prdId: String = ""
    var prdSeries: Int = 0
    var code: String = ""
    var status: Int = 0
    var configData: String= ""
    var desc: String = ""

    fun getAbValue(): String {
        return JSONObject(configData).optString(StringDecoder.decode(""), "")
    }
}
