package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

/**
 * 选择文件的客户端
 */
public class FileChooserClient extends WebChromeClient implements DWebView.FileChooser {

    private FileChooserCallback callback;

    public FileChooserClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        callback.showFileChooserUris(filePathCallback);
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        callback.showFileChooser(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callback.showFileChooser(uploadMsg, acceptType);
    }

    public interface FileChooserCallback {

        void showFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);
        void showFileChooserUris(ValueCallback<Uri[]> filePathCallback);
    }
}
