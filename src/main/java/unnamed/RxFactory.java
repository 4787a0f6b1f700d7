package unnamed;

import android.content.Context;

/**
 * 竞价胜负通知的请求：对通知地址发一次 GET，回包文字交给 map/doOnNext，出错交给 onError。
 * build 得到一个 {@link NoticeRequest}，execute 发出。
 */
public class RxFactory extends NetworkRequest.Builder<String, RxFactory> {
    private RxFactory(Context context) {
        super(context, RequestQueues.getRequestQueue(context));
    }

    public static RxFactory create(Context context) {
        return new RxFactory(context);
    }

    @Override
    public RxFactory setUrl(String url) {
        super.setUrl(url);
        return this;
    }

    public RxFactory of(String url) {
        return setUrl(url);
    }

    public RxFactory withRequestId(String url) {
        return setUrl(url);
    }

    public RxFactory map(ActionHolder.ResponseListener<String> listener) {
        setSuccessListener(listener);
        return this;
    }

    public RxFactory doOnNext(ActionHolder.ResponseListener<String> listener) {
        return map(listener);
    }

    public RxFactory onError(ActionHolder.ErrorListener listener) {
        setErrorListener(listener);
        return this;
    }

    @Override
    public NoticeRequest build() {
        return new NoticeRequest(this);
    }
}
