package unnamed;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

/** The hosts that the SDK's pages may open: the backend's host. */
public final class UrlWhitelist {
    private static String host = "";

    private UrlWhitelist() {
    }

    public static void init(Application application) {
        String h = Uri.parse(NetConfigHelper.INSTANCE.getBaseUrl()).getHost();
        host = h == null ? "" : h;
    }

    public static boolean isAllowed(Application application, String url) {
        if (TextUtils.isEmpty(host)) init(application);
        return !TextUtils.isEmpty(url) && host.equals(Uri.parse(url).getHost());
    }
}
