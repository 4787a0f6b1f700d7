package unnamed;

import android.content.Context;

import com.pipi.wallpaper.networkv2.NetConfigHelper;

/**
 * 广告框架里向后台发请求、读写存储的各个组件的基类：各子类给出自己的接口名、存储名等，
 * 由 buildUrl 拼成地址，由 newRequestBuilder 建请求。
 */
public abstract class AdRequestBase {
    protected final Context context;

    public AdRequestBase(Context context) {
        this.context = context;
    }

    /** 组件名，其余名字默认都取它 */
    public String getName() {
        return getClass().getSimpleName();
    }

    /** 接口路径 */
    public String getApiUrl() {
        return getName();
    }

    public String getStorageKey() {
        return getName();
    }

    public String getChannelName() {
        return getName();
    }

    public String getSourceName() {
        return getName();
    }

    public String getPreferenceName() {
        return getName();
    }

    public String getStrategyConfig() {
        return null;
    }

    public String getEncryptKey() {
        return null;
    }

    public String encrypt(String content) {
        return content;
    }

    public String decryptValue(String encryptedValue) {
        return encryptedValue;
    }

    public String readValue(String key) {
        return getStorageKey() + getPreferenceName() + key;
    }

    /** 后台地址 + 接口路径 + path */
    public String buildUrl(String path) {
        return NetConfigHelper.INSTANCE.getBaseUrl() + getApiUrl() + path;
    }

    public HttpRequestBuilder newRequestBuilder() {
        return HttpRequestBuilder.create(context);
    }

    public HttpRequestBuilder requestBuilder() {
        return newRequestBuilder();
    }
}
