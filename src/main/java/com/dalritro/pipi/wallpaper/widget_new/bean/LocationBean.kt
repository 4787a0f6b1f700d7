/*
 * Holds a location: coordinates, country, province, city and district names, and an integer source
 * tag. Two beans count as equal when their coordinates match. default() gives fixed names with
 * latitude 0.0.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class LocationBean(
    /**纬度*/
    val latitude: Double,
    /**经度*/
    val longitude: Double,
    /**国家*/
    val country: String = StringDecoder.decode("yYmd16OE"),
    /**当前省份*/
    val province: String,
    /**当前城市*/
    val city: String,
    /**当前区县*/
    val district: String,

    val source: Int = 0
) {
    /**
     * Joins with a space unless both names match. For example, city A and district B give "A B",
     * while A and A give "A".
     */
    fun cityAndDistrict(): String {
        return if (city == district) city else "$city $district"
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is LocationBean) {
            false
        } else {
            // Exact Double comparison. Names and source are ignored, so the same point from two
            // sources compares equal.
            other.latitude == this.latitude && other.longitude == this.longitude
        }
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + source
        return result
    }

    companion object {
        fun default(): LocationBean = LocationBean(
            0.0, 104.066541,
            province = StringDecoder.decode("yKqr14+k0Kux"),
            city = StringDecoder.decode("y7mg27uE0o+y"),
            district = StringDecoder.decode("y7mg27uE0o+y")
        )
    }
}
