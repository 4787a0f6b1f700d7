package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of an Alipay authorization (the map of AuthTask.authV2): its status, its memo, and the
 * fields of its result string ("k1=v1&k2=v2", values optionally in curly brackets): the auth code,
 * the Alipay open id and the user id.
 */
public class EndpointConfig {
    private final String status;
    private final String memo;
    private final Map<String, String> fields = new HashMap<>();

    public EndpointConfig(Map<String, String> rawResult, boolean removeBrackets) {
        status = rawResult != null ? rawResult.get("resultStatus") : null;
        memo = rawResult != null ? rawResult.get("memo") : null;
        String result = rawResult != null ? rawResult.get("result") : null;
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length < 2) continue;
                String value = kv[1];
                if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                fields.put(kv[0], value);
            }
        }
    }

    /** The result status, "9000" when the user authorized. */
    public String getHost() {
        return status;
    }

    /** The memo that explains the status. */
    public String getToken() {
        return memo;
    }

    public String getAuthCode() {
        return fields.get("auth_code");
    }

    /** The Alipay open id. */
    public String getUser() {
        return fields.get("alipay_open_id");
    }

    /** The Alipay user id. */
    public String getPassword() {
        return fields.get("user_id");
    }
}
