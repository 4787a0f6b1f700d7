package unnamed;

/**
 * Stand-in for another of the app's missing string decoders, like StringDecoder. It decodes nothing:
 * every member hands back its argument unchanged.
 */
public final class EncodedStrings {
    private EncodedStrings() {
    }

    public static String decode(String s) { return s; }
}
