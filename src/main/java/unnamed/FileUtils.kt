package unnamed

import android.text.TextUtils

class FileUtils {
    companion object {
        fun formatSize(byteCount: Long): String {
            val KB = 1024.toLong()
            if (byteCount < KB) {
                return byteCount.toString()
            } else {
                val kbCount = byteCount / KB
                if (kbCount < KB) {
                    return "$kbCount" + StringDecoder.decode("")
                } else {
                    val mbCount = kbCount / KB
                    val remainder = kbCount % KB
                    if (mbCount < KB) {
                        return (mbCount * 100 / 100).toString() + "." + (remainder * 100 / KB % 100).toString() +
                                StringDecoder.decode("")
                    } else {
                        val gbCount = mbCount * 100 / KB
                        return (gbCount / 100).toString() + "." + (gbCount % 100).toString() +
                                StringDecoder.decode("")
                    }
                }
            }
        }

        fun parseLongSafe(s: String): Long {
            try {
                if (!TextUtils.isEmpty(s) && !TextUtils.isDigitsOnly(s)) {
                    return 0
                }

                return if (!TextUtils.isEmpty(s)) s.toLong() else 0
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }
        fun parseIntSafe(s: String): Int {
            try {
                if (!TextUtils.isEmpty(s) && !TextUtils.isDigitsOnly(s)) {
                    return 0
                }

                return if (!TextUtils.isEmpty(s)) s.toInt() else 0
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }
        }


        fun toLabel(integer: Int?): String {
            return when (integer) {
                0 -> StringDecoder.decode("")
                1 -> StringDecoder.decode("")
                2 -> StringDecoder.decode("")
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                else -> ""
            }
        }

        fun lastDigit(s: String?): Int {
            var str = parseIntSafe(s ?: "").toString()
            str = str.substring(str.length - 1, str.length)

            return str.toInt()
        }
    }
}
