package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有 WebView 和回调
 */

public class WebViewHolder {

    private static final String TAG = StringDecoder.decode("");
    public WeakReference<WebView> webViewRef;
    public WeakReference<WebCallback> callbackRef;
    public Context context;
    public boolean destroyed = false;

    public WebViewHolder(Context context, WebView webView, WebCallback callback) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<>(callback);
    }

    public void destroy() {
        destroyed = true;
        if (null != webViewRef) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (null != callbackRef) {
            callbackRef.clear();
            callbackRef = null;
        }

        context = null;
    }

    public WebView getWebView() {
        WeakReference<WebView> webViewWeakReference = webViewRef;
        return null != webViewWeakReference ? webViewWeakReference.get() : null;
    }

    public WebCallback getCallback() {
        WeakReference<WebCallback> webCallbackWeakReference = callbackRef;
        return null != webCallbackWeakReference ? webCallbackWeakReference.get() : null;
    }
}
