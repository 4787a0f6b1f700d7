package unnamed;

/**
 * 开屏广告配置请求的结果：状态码、广告 id、是否可用、是否要先做检查、是否取自缓存、展示时长。
 */
public class AdResult2 {
    public int status;
    public String adId;
    public boolean valid;
    public int code;
    public boolean needCheck;
    public boolean cached;
    public int showTime;
}
