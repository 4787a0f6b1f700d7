package androidx.core.text.util

import android.util.Base64
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The app's own request-field encryption (it sits in this package in the app): AES-128 of the text
 * under a key taken from the app's package name, Base64 without line breaks; and the request sign,
 * the MD5 of the timestamp followed by the secret.
 */
object AESUtils {
    @JvmStatic
    fun encrypt(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val key = EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName()).substring(0, 16)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    @JvmStatic
    fun generateSign(timestamp: Long, secret: String): String =
        EncryptUtils.encryptMD5ToString(timestamp.toString() + secret).lowercase()
}
