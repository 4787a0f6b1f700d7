/*
 * Turns a location entry whose fields are all strings into a LocationBean.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class LocationSelectBean(
    val code: String = "",
    val nameCn: String = "",
    val districtCn: String = "",
    val provCn: String = "",
    val lng: String = "",
    val lat: String = "",
    val searchCn: String = ""
) {
    /**
     * Empty or unparsable lat and lng become 0.0. districtCn becomes the city and nameCn the
     * district, and country keeps LocationBean's default.
     */
    fun toLocationBean(source: Int): LocationBean {
        return LocationBean(
            latitude = lat.toDoubleOrNull() ?: 0.0,
            longitude = lng.toDoubleOrNull() ?: 0.0,
            province = provCn,
            city = districtCn,
            district = nameCn,
            source = source
        )
    }
}
