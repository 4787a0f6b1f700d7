package unnamed;

import java.util.List;

/**
 * 开屏广告的账号检查结果：状态、广告位、是否可展示（AdResult2 的字段），另带账号检查的答复
 */
public class AdConfig2 extends AdResult2 {
    public List<String> allowedCodes;
    /** The account sync's answer (AccountConfig.requestSync): the sync switch, the access token, the user data. */
    public boolean token;
    public String message;
    public Object data;
    /** The account check's answer (AppAuthManager.handleResponse): the app is not to be used, the user is signed out, a tip is shown, and for how long. */
    public boolean unusable;
    public boolean logout;
    public boolean showTip;
    public Long durationMillis;
    public long expiry;
    /** The strategy that the answer names (logged by AdLogReporter.logAdFailure). */
    public String id;
    public String type;
    public String source;
    public String detail;
    /** The user data that the answer carries for the user service. */
    public UserConfig userConfig;
}
