package unnamed;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** URL-encoding helpers. */
public final class UrlUtil {
    private UrlUtil() {
    }

    /** The text of a URL-encoded (UTF-8) string. */
    public static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
