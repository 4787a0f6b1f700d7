package unnamed

import com.blankj.utilcode.util.EncryptUtils
import java.util.zip.CRC32

/**
 * Signs the values of the report the app sends with its device info: an HMAC under the app's
 * signing key, and a short check code.
 */
object SignHelper {
    /** The signing key: the app's package name. */
    fun getSignKey(): String = AppContextHolder.getApplication().packageName

    fun encryptSign(value: String): String =
        EncryptUtils.encryptHmacSHA256ToString(value, getSignKey()).lowercase()

    fun computeCode(value: String): Long = CRC32().apply { update(value.toByteArray()) }.value
}
