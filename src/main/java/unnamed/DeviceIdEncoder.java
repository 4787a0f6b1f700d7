package unnamed;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 竞价请求里的设备标识不带原值：取它的 MD5（32 位小写十六进制）
 */
public final class DeviceIdEncoder {
    private DeviceIdEncoder() {
    }

    public static String encode(String id) {
        if (TextUtils.isEmpty(id)) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
