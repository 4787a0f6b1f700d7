package unnamed;

/**
 * Stand-in for the app's second string codec, which is missing like StringDecoder. It codes nothing:
 * every member hands back its argument unchanged.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String s) { return s; }

    public static String encode(String s) { return s; }
}
