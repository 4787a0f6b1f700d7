package unnamed;

/**
 * Stand-in for the app's missing string decoder. It decodes nothing: every member hands back its
 * argument unchanged, so a hidden string stays exactly as the code wrote it.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) { return s; }

    public static String encodedString01(String s) { return s; }

    public static String decryptString(String s) { return s; }

    public static String s(String s) { return s; }

    public static String getString(String s) { return s; }

    public static String testi3Encode(String s) { return s; }

    public static String quickDecString(String s) { return s; }

    public static String encodedString(String s) { return s; }

    public static String decodeStr(String s) { return s; }

    public static String decodeString(String s) { return s; }

    public static String toStr(String s) { return s; }

    public static String decodeStringWork(String s) { return s; }

    public static String ps(String s) { return s; }

    public static String 解码字符串(String s) { return s; }
}
