package unnamed;

/** Makes a possibly missing text safe for builders that refuse null: null becomes "". */
public final class StringWrapper {
    private StringWrapper() {
    }

    public static String wrap(String s) { return s == null ? "" : s; }
}
