package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 记录用户每日pop的次数
 */
object PopCountStore {

    @JvmField
    val dateCacheTag = StringDecoder.encodedString01("")

    fun recordPopCount(key: String){
        val string = SPUtils.getInstance().getString(key)
        val pattern = StringDecoder.encodedString01("")
        val currentDate = SimpleDateFormat(pattern, Locale.CHINA).format(Date())
        val dailyPopCount = if (TextUtils.isEmpty(string)) {
            DailyPopCount(currentDate, 1)
        } else {
            GsonUtils.fromJson(string, DailyPopCount::class.java)?.apply {
                Tag.logDefault(StringDecoder.encodedString01("") + this + StringDecoder.encodedString01("") + currentDate)
                if (date == currentDate) {
                    this.popCount++
                } else {
                    date = currentDate
                    popCount = 1
                }
            } ?: DailyPopCount(currentDate, 1)
        }
        val json = GsonUtils.toJson(dailyPopCount)
        SPUtils.getInstance().put(key, json)
    }


    fun getPopCount(key: String): Int{
        val string = SPUtils.getInstance().getString(key)
        if (TextUtils.isEmpty(string)){
            return 0
        }else{
            val dailyPopCount = GsonUtils.fromJson(string, DailyPopCount::class.java)
            val pattern = StringDecoder.encodedString01("")
            val currentDate = SimpleDateFormat(pattern, Locale.CHINA).format(Date())
            Tag.logDefault(StringDecoder.encodedString01("") + dailyPopCount + StringDecoder.encodedString01("") + currentDate)
            return if (dailyPopCount.date == currentDate) {
                dailyPopCount.popCount
            } else {
                0
            }
        }
    }

    data class DailyPopCount(
        var date: String = "",
        var popCount: Int = 0
    )
}
