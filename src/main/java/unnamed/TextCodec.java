package unnamed;

/**
 * Stand-in for another of the app's missing text codecs, like StringDecoder: it codes nothing and hands
 * back its argument unchanged.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static String transform(String s) { return s; }
}
