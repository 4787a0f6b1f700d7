package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条已加载的信息流/横幅广告素材：平台的广告对象、它的视图与图片地址。
 */
public class AdWrapper<T> {
    protected T ad;
    protected View adView;
    protected final List<String> imageUrls = new ArrayList<>();

    public AdWrapper() {
    }

    public AdWrapper(T ad) {
        this.ad = ad;
    }

    public T getAd() {
        return ad;
    }

    public View getAdView() {
        return adView;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /** 展示事件的去处 */
    protected AdCallback6 callback;

    public void setCallback(AdCallback6 callback) {
        this.callback = callback;
    }

    public void addCallback(AdCallback6 callback) {
        setCallback(callback);
    }

    public void setListener(AdCallback6 callback) {
        setCallback(callback);
    }

    public AdCallback6 getCallback() {
        return callback;
    }
}
