/*
 * Keep-annotated data holder that pairs a result string with a device id, both empty by default.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class ResultBean(
    var result: String = "",
    var deviceId: String = ""
) {
    override fun toString(): String {
        // Joins decoded label text with both fields and closes with ")".
        return StringDecoder.decode("f1RDR1RNdVJRXB1fVENHVE0K") + result +
            StringDecoder.decode("ARFUV05QVFJ5Vgg=") + deviceId + ")"
    }

}
