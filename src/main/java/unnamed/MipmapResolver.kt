package unnamed

import com.elvitor.cydtbz.R

object MipmapResolver {

    fun getIconResId(conditionCode: String): Int {
        return when (conditionCode) {
            StringDecoder.encodedString01("") -> R.mipmap.lwzrka
            StringDecoder.encodedString01("") -> R.mipmap.lwzryi
            StringDecoder.encodedString01("") -> R.mipmap.lwzr_d
            StringDecoder.encodedString01("") -> R.mipmap.lwzrn_
            StringDecoder.encodedString01("") -> R.mipmap.lwzrx5
            StringDecoder.encodedString01("") -> R.mipmap.lwzr34
            StringDecoder.encodedString01("") -> R.mipmap.lwzr1d
            StringDecoder.encodedString01("") -> R.mipmap.lwzrij
            StringDecoder.encodedString01("") -> R.mipmap.lwzr21
            StringDecoder.encodedString01("") -> R.mipmap.lwzrod
            StringDecoder.encodedString01("") -> R.mipmap.lwzrud
            StringDecoder.encodedString01("") -> R.mipmap.lwzrgg
            StringDecoder.encodedString01("") -> R.mipmap.lwzrr1
            StringDecoder.encodedString01("") -> R.mipmap.lwzra4
            else -> R.mipmap.lwzr34
        }
    }

    fun getWeatherIconDay(weather: String): Int {
        return when (weather){
            StringDecoder.encodedString01("") -> R.mipmap.lwx5sy
            StringDecoder.encodedString01("") -> R.mipmap.lwx5vf
            StringDecoder.encodedString01("") -> R.mipmap.lwx5qv
            StringDecoder.encodedString01("") -> R.mipmap.lwzrj5
            StringDecoder.encodedString01("") -> R.mipmap.lwx561
            StringDecoder.encodedString01("") -> R.mipmap.lwzr55
            StringDecoder.encodedString01("") -> R.mipmap.lwx581
            StringDecoder.encodedString01("") -> R.mipmap.lwzrdf
            StringDecoder.encodedString01("") -> R.mipmap.lwzrdf
            StringDecoder.encodedString01("") -> R.mipmap.lwx561
            StringDecoder.encodedString01("") -> R.mipmap.lwx5h7
            StringDecoder.encodedString01("") -> R.mipmap.lwzrff
            StringDecoder.encodedString01("") -> R.mipmap.lwx59j
            StringDecoder.encodedString01("") -> R.mipmap.lwx5be
            StringDecoder.encodedString01("") -> R.mipmap.lwx5w_
            StringDecoder.encodedString01("") -> R.mipmap.lwx59j
            StringDecoder.encodedString01("") -> R.mipmap.lwx561
            StringDecoder.encodedString01("") -> R.mipmap.lwzr00
            StringDecoder.encodedString01("") -> R.mipmap.lwx5ly
            StringDecoder.encodedString01("") -> R.mipmap.lwzr40
            else -> {
                R.mipmap.lwx59j
            }
        }
    }

    fun getWeatherIconNight(weather: String): Int {
        return when(weather){
            StringDecoder.encodedString01("") -> R.mipmap.vyff
            StringDecoder.encodedString01("") -> R.mipmap.vygg
            StringDecoder.encodedString01("") -> R.mipmap.vy21
            StringDecoder.encodedString01("") -> R.mipmap.vyij
            StringDecoder.encodedString01("") -> R.mipmap.vyj5
            StringDecoder.encodedString01("") -> R.mipmap.vy55
            StringDecoder.encodedString01("") -> R.mipmap.vyud
            StringDecoder.encodedString01("") -> R.mipmap.vy1d
            StringDecoder.encodedString01("") -> R.mipmap.vy1d
            StringDecoder.encodedString01("") -> R.mipmap.vyj5
            StringDecoder.encodedString01("") -> R.mipmap.vydf
            StringDecoder.encodedString01("") -> R.mipmap.vyod
            StringDecoder.encodedString01("") -> R.mipmap.vyka
            StringDecoder.encodedString01("") -> R.mipmap.vy00
            StringDecoder.encodedString01("") -> R.mipmap.vya4
            StringDecoder.encodedString01("") -> R.mipmap.vyka
            StringDecoder.encodedString01("") -> R.mipmap.vyj5
            StringDecoder.encodedString01("") -> R.mipmap.vy40
            StringDecoder.encodedString01("") -> R.mipmap.vyr1
            StringDecoder.encodedString01("") -> R.mipmap.vytt
            else -> {
                R.mipmap.vyka
            }
        }
    }

    fun mapLabel(key: String, city: String): String {
        return when (key) {
            StringDecoder.encodedString01(""), StringDecoder.encodedString01(""), StringDecoder.encodedString01("") -> StringDecoder.encodedString01("")
            StringDecoder.encodedString01(""), StringDecoder.encodedString01("") -> StringDecoder.encodedString01("")
            StringDecoder.encodedString01(""), StringDecoder.encodedString01("") -> StringDecoder.encodedString01("")
            else -> city
        }
    }
}
