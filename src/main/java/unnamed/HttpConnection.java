package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * 网络请求接口
 */
public interface HttpConnection {

    int FLAG_NONE = 0;
    int FLAG_SET = 1;


    /**
     * 执行请求
     */
    void execute() throws IOException;

    /**
     *  获取响应码
     */
    int getResponseCode() throws IOException;

    String getResponseHeaderField(String name);

    Map<String, List<String>> getResponseHeaders();

    Map<String, List<String>> getRequestProperties();

    void disconnect();

    void addHeader(String headerName, String headerValue);

    boolean checkHeaderValue(String headerName, long headerValue);

    boolean setRequestMethod(String type) throws ProtocolException;

    InputStream getInputStream() throws IOException;


}
