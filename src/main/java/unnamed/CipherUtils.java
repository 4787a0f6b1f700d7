package unnamed;

import android.util.Base64;
import androidx.core.text.util.AESUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The app's field encryption under another name: encrypt is AESUtils.encrypt, decrypt its inverse. */
public final class CipherUtils {
    private CipherUtils() {
    }

    public static String encrypt(String text) { return AESUtils.encrypt(text); }

    public static String decrypt(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            return "";
        }
        String key = EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName()).substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)));
    }
}
