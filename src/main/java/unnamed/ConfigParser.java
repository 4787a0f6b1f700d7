package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * Reads the account check's answer (SplashAdManager): the fields of AdConfig2 or AdResult2, under
 * their own names. An answer that can't be read gives an empty result.
 */
public final class ConfigParser {
    private ConfigParser() {
    }

    public static AdConfig2 parseConfig(JSONObject response) {
        AdConfig2 config = response != null ? JSON.parseObject(response.toString(), AdConfig2.class) : null;
        return config != null ? config : new AdConfig2();
    }

    public static AdResult2 parseResult(JSONObject response) {
        AdResult2 result = response != null ? JSON.parseObject(response.toString(), AdResult2.class) : null;
        return result != null ? result : new AdResult2();
    }
}
