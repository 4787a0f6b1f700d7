package unnamed;

/**
 * 一条上报的错误：出错的内容、说明与细节。
 */
public class ErrorReport {
    public String type;
    public String title;
    public String key;
    public String message;
    public String content;
    public String detail;
}
