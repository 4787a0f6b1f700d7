package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpRequest implements HttpConnection {

    public URLConnection connection;

    public HttpRequest(final URL url, final RequestOptions requestOptions) throws IOException {
        if (requestOptions != null && RequestOptions.getProxy(requestOptions) != null) {
            connection = url.openConnection(RequestOptions.getProxy(requestOptions));
        } else {
            connection = url.openConnection();
        }

        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
        }

        if (requestOptions != null) {
            if (RequestOptions.getReadTimeout(requestOptions) != null) {
                connection.setReadTimeout(RequestOptions.getReadTimeout(requestOptions));
            }
            if (RequestOptions.getConnectTimeout(requestOptions) != null) {
                connection.setConnectTimeout(RequestOptions.getConnectTimeout(requestOptions));
            }
        }
    }

    public HttpRequest(final String urlString) throws IOException {
        this(urlString, null);
    }

    public HttpRequest(final String urlString, final RequestOptions requestOptions) throws IOException {
        this(new URL(urlString), requestOptions);
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void disconnect() {
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection instanceof HttpURLConnection ? ((HttpURLConnection)connection).getResponseCode() : 0;
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setRequestMethod(method);
            return true;
        }

        return false;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    @Override
    public String getResponseHeaderField(String key) {
        return connection.getHeaderField(key);
    }

    @Override
    public boolean checkHeaderValue(String key, long val) {
        return false;
    }

    @Override
    public void addHeader(String key, String value) {
        connection.addRequestProperty(key, value);
    }

    public static class DefaultConnectionFactory implements Connections.ConnectionFactory {
        private final RequestOptions options;
        public DefaultConnectionFactory() {
            this(null);
        }

        public DefaultConnectionFactory(RequestOptions options) {
            this.options = options;
        }

        @Override
        public HttpConnection newConnection(String url) throws IOException {
            return new HttpRequest(url, options);
        }

        public HttpConnection newConnectionForUrl(URL url) throws IOException {
            return new HttpRequest(url, options);
        }
    }

    public static class RequestOptions {
        private Proxy proxy;
        private Integer connectTimeout;
        private Integer readTimeout;

        public static Proxy getProxy(RequestOptions requestOptions) {
            return requestOptions.proxy;
        }

        public static Integer getConnectTimeout(RequestOptions requestOptions) {
            return requestOptions.connectTimeout;
        }

        public static Integer getReadTimeout(RequestOptions requestOptions) {
            return requestOptions.readTimeout;
        }

        public RequestOptions setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public RequestOptions setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public RequestOptions setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }
    }
}
