package unnamed

import androidx.core.text.util.AESUtils
import java.util.TimeZone
import java.util.zip.CRC32

/**
 * The protected fields of the report the app sends with its device info: a value encrypted as the
 * app's request fields are, a check code of it, and the device's time zone.
 */
object SecurityHelper {
    fun encryptPayload(value: String?): String = AESUtils.encrypt(value)

    fun digest(value: String?): Long = CRC32().apply { update(value.orEmpty().toByteArray()) }.value

    fun timeZone(): String = TimeZone.getDefault().id
}
