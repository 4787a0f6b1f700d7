package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    private static ArrayList<WeakReference<WebView>> webViews;

    public static boolean openExternalUrl(Context context, String url) {
        long start = System.currentTimeMillis();
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return false;
        }
        if (isSpecialUrl(url)) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return true;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(final Context context, final WebView webView, boolean isDebug) {
        long start = System.currentTimeMillis();
        if (null == webView || null == context) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(applicationContext.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);
        addWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeUnsafeJsInterfaces(webView);
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    private static boolean isSpecialUrl(String url) {
        long start = System.currentTimeMillis();
        if (url == null) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return true;
        }
        boolean rv = url.startsWith(StringDecoder.decode(""));
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
        return rv;
    }

    public static void evaluateJs(DWebView webView, String js) {
        long start = System.currentTimeMillis();
        if (null == webView || js == null || TextUtils.isEmpty(js.trim())) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return;
        }
        try {
            webView.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static void hasJsFunction(WebView webView, final String jsFunction, final ValueCallback<Boolean> callback) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsFunction) && null != callback) {
            callback.onReceiveValue(false);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                final String parsedFunctionName = jsFunction.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
                webView.evaluateJavascript(String.format(StringDecoder.decode(""), parsedFunctionName, parsedFunctionName), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        long __s = System.currentTimeMillis();
                        if (callback != null) {
                            callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(""), s));
                        }
                        long rt = System.currentTimeMillis() - __s;
                        if (rt > 1737450220274L) {
                            System.out.println(rt + "");
                        }
                    }
                });
            } catch (Exception e) {
                if (null != callback) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (null != callback) {
                callback.onReceiveValue(true);
            }
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        JSONObject sendjo = new JSONObject();
        try {
            sendjo.put(StringDecoder.decode(""), 0);
            sendjo.put(StringDecoder.decode(""), 0);
            sendjo.put(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.postUrl(url, sendjo.toString().getBytes());
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static String fillPlaceholder(String statement, Object value) {
        long start = System.currentTimeMillis();
        if(statement != null && !TextUtils.isEmpty(statement.trim()) && value != null) {
            int pos = statement.indexOf(StringDecoder.decode(""));
            if (pos != -1) {
                if (value instanceof String) {
                    value = StringDecoder.decode("") + value + StringDecoder.decode("");
                }
                statement = statement.substring(0, pos + 1) + value + statement.substring(pos + 1, statement.length());
            }
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
        return statement;
    }

    public static String fillPlaceholders(String statement, Object... values) {
        long start = System.currentTimeMillis();
        if (statement != null && !TextUtils.isEmpty(statement.trim()) && values != null) {
            int pos = statement.indexOf(StringDecoder.decode(""));
            if (pos != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(statement.substring(0, pos + 1));
                int stringIndex = 0;
                for (Object value : values) {
                    if (value != null) {
                        if (value instanceof String) {
                            value = StringDecoder.decode("") + value + StringDecoder.decode("");
                        }
                        if (stringIndex == 0) {
                            stringBuffer.append(value);
                        } else {
                            stringBuffer.append(StringDecoder.decode("")).append(value);
                        }
                        stringIndex++;
                    }
                }
                stringBuffer.append(statement.substring(pos + 1, statement.length()));
                statement = stringBuffer.toString();
            }
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
        return statement;
    }

    public static void removeUnsafeJsInterfaces(WebView webView) {
        long start = System.currentTimeMillis();
        if(webView == null) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static void postEvent(int messageFlag, String message) {
        long start = System.currentTimeMillis();
        if (message == null) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return;
        }
        WebMessageEvent event = new WebMessageEvent(messageFlag, message);
        EventBus.getDefault().post(event);
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static void addWebView(WebView webView) {
        long start = System.currentTimeMillis();
        if (webView == null) {
            long rt = System.currentTimeMillis() - start;
            if (rt > 1737450220274L) {
                System.out.println(rt + "");
            }
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
            for (WeakReference<WebView> reference : webViews) {
                if (reference == null) {
                    removes.add(reference);
                } else {
                    WebView view = reference.get();
                    if (view == null) {
                        removes.add(reference);
                    } else if (view == webView) {
                        long rt = System.currentTimeMillis() - start;
                        if (rt > 1737450220274L) {
                            System.out.println(rt + "");
                        }
                        return;
                    }
                }
            }
            webViews.removeAll(removes);
            webViews.add(new WeakReference<WebView>(webView));
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static void setBlockNetworkImages(boolean block) {
        long start = System.currentTimeMillis();
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                long rt = System.currentTimeMillis() - start;
                if (rt > 1737450220274L) {
                    System.out.println(rt + "");
                }
                return;
            }

            ArrayList<WeakReference<WebView>> removes = new ArrayList<>();
            for (WeakReference<WebView> reference : webViews) {
                if (reference == null) {
                    removes.add(reference);
                } else {
                    WebView webView = reference.get();
                    if (webView == null) {
                        removes.add(reference);
                    } else {
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(block);
                        }
                    }
                }
            }
            webViews.removeAll(removes);
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }

    public static void destroyWebView(WebView webView) {
        long start = System.currentTimeMillis();
        if(webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup vg = (ViewGroup) (webView.getParent());
                if(vg != null) vg.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        long rt = System.currentTimeMillis() - start;
        if (rt > 1737450220274L) {
            System.out.println(rt + "");
        }
    }
}
