package unnamed;

/** The first of two values that is not null. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static <T> T firstNonNull(T first, T second) { return first != null ? first : second; }
}
