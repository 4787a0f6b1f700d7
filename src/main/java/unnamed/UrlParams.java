package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {

    /**
     * 向url追加get参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> paramMap = new HashMap<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String param = uri.getQueryParameter(name);
            if (TextUtils.isEmpty(param)) {
                paramMap.put(name, entry.getValue());
            } else {
                url = replaceParam(url, name, entry.getValue());
            }
        }

        if (paramMap.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220267L) {
            System.out.println(elapsed + "ms)");
        }
        return url;
    }

    private static String replaceParam(
            String url,
            String key,
            String value) {
        long startTime = System.currentTimeMillis();
        String replaceStr;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            replaceStr = url;
        } else {
            replaceStr = url.replaceAll(StringDecoder.decode("") + key + StringDecoder.decode(""), key + StringDecoder.decode("") + value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220267L) {
            System.out.println(elapsed + "ms)");
        }
        return replaceStr;
    }
}
