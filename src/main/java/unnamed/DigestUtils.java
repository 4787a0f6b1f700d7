package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Collections;

public class DigestUtils {

    public final static char[] HEX_DIGITS =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            LogHelper.getInstance().warn(Collections.singletonList("DigestUtils"), "bytes is null");
            return null;
        }
        int src0 = 0;
        if (src0 + bytes.length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] ret = new char[bytes.length * 2];
        int i = 0;
        int j = 0;
        while (i < bytes.length) {
            int v = bytes[i + src0] & 0xFF;
            ret[j++] = HEX_DIGITS[v >> 4];
            ret[j++] = HEX_DIGITS[v & 0xF];
            i++;
        }
        return new String(ret, 0, ret.length);
    }

    /**
     * 获取数据的MD5 hash
     *
     * @param ss 需要获取MD5的数据
     * @return 如果数据为空，返回null
     */
    public static String md5Hex(String ss) {
        String ret = null;
        try {
            if (TextUtils.isEmpty(ss)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(ss.getBytes());
            ret = DigestUtils.toHexString(md.digest());
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 获取数据的MD5 hash
     *
     * @param data 需要获取MD5的数据
     * @return 如果数据为空，返回null
     */
    public static String md5HexBytes(byte[] data) {
        String ret = null;
        try {
            if (data != null && data.length != 0) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(data);
                ret = DigestUtils.toHexString(md.digest());
            }
        } catch (Exception e) {
        }
        return ret;
    }

}
