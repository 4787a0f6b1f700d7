package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报存储权限的状态（1：系统直接授予，2：需要申请），经 StatsReporter4 发出一条统计事件
 */
public final class StatusReporter {
    private static final StatusReporter INSTANCE = new StatusReporter();

    private StatusReporter() {
    }

    public static StatusReporter getInstance() {
        return INSTANCE;
    }

    public void report(int status) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
        } catch (JSONException ignored) {
        }
        StatsReporter4.getInstance().sendEvent("permission_status", params);
    }
}
