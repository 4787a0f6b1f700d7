package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 自定义的 protobuf 请求
 */
public class ProtobufRequest<T extends Message>
        extends BaseRequest<ProtobufRequest<T>, T> {
    private final Message requestMessage;
    private final T defaultInstance;
    private final boolean cacheEnabled;
    private final boolean tokenRequired;

    public ProtobufRequest(Builder<T> builder) {
        super(builder);
        requestMessage = builder.getRequestMessage(builder);
        defaultInstance = (T) builder.getPrototype(builder);
        cacheEnabled = builder.isCacheEnabled(builder);
        tokenRequired = builder.isTokenRequired(builder);
    }

    public static void deliverBytes(ProtobufRequest request, ActionHolder.ResponseListener listener, ByteString string) throws InvalidProtocolBufferException {
        long currentTimeMillis = System.currentTimeMillis();
        request.parseResponse(listener, string);
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
    }

    public static <T extends Message> Builder<T> createBuilder(Context context, T t) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = Builder.withMessage(new Builder<>(context, null), t);
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
        return builder;
    }

    private void onSuccess(long startMs, String url, Message message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(SystemClock.elapsedRealtime() - startMs).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.method).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.url).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append((this.requestMessage == null) ? "" : new JsonFormat().printToString(this.requestMessage)).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(url).toString());
            if (message == null || message.getClass().getSimpleName().equals(StringDecoder.decode("")) || message.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(new JsonFormat().printToString(message)).toString());
            }
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (this.responseListener != null) {
            ((ActionHolder.ResponseListener) this.responseListener).onSuccess(message);
        }
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
    }

    private void onError(long startMs, String url, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(SystemClock.elapsedRealtime() - startMs).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.method).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.url).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append((this.requestMessage == null) ? "" : new JsonFormat().printToString(this.requestMessage)).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(url).toString());
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ((error == null) ? "" : error.getMessage()));
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
    }

    public static boolean isCacheEnabled(ProtobufRequest obj) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = obj.cacheEnabled;
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
        return z;
    }

    private void parseResponse(ActionHolder.ResponseListener<T> listener, ByteString byteString) throws InvalidProtocolBufferException {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            Message build = defaultInstance.newBuilderForType().mergeFrom(byteString).build();
            MainThreadRunner.post(
                    () -> {
                        long currentTimeMillis_2 = System.currentTimeMillis();
                        ((ActionHolder.ResponseListener) listener).onSuccess(build);
                        long currentTimeMillis_3 = System.currentTimeMillis();
                        long costTime_2 = currentTimeMillis_3 - currentTimeMillis_2;
                        if (costTime_2 > 1737450221610l)
                            System.out.println(costTime_2 + "ms)");
                    }
            );
        }
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
    }

    @Override
    public Request<?> createRequest(String url, JSONObject body) {
        long currentTimeMillis = System.currentTimeMillis();
        ProtoRequest.ProtoResponseRequest protoResponseRequest = new ProtoRequest.ProtoResponseRequest<>(method, this.url, url, requestMessage, defaultInstance, cacheEnabled, responseListener, errorListener);
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
        return protoResponseRequest;
    }

    @Override
    public void execute() {
        long currentTimeMillis = System.currentTimeMillis();
        if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
            doRequest();
        } else {
            BackgroundExecutor.execute(this::doRequest);
        }
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
    }

    /**
     * 准备回调函数
     *
     * @return 成功与失败回调
     */
    public Pair<ActionHolder.ResponseListener<T>, ActionHolder.ErrorListener> prepare(String url, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        long startMs = SystemClock.elapsedRealtime();
        ActionHolder.ResponseListener<T> success = params0 -> ProtobufRequest.this.onSuccess(startMs, url, params0);
        ActionHolder.ErrorListener error = params1 -> ProtobufRequest.this.onError(startMs, url, params1);
        if (Logger2.isEnabled()) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.method).toString());
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.url).toString());
            if (this.params != null) {
                Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(this.params.toString()).toString());
            } else {
                Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append((this.requestMessage == null) ? "" : new JsonFormat().printToString(this.requestMessage)).toString());
            }
            Logger2.log(StringDecoder.decode(""), (new StringBuilder()).append(StringDecoder.decode("")).append(url).toString());
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        Pair<ActionHolder.ResponseListener<T>, ActionHolder.ErrorListener> pair = new Pair<>(success, error);
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
        return pair;
    }

    @WorkerThread
    public void doRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String url = getParams(false);

            Pair<ActionHolder.ResponseListener<T>, ActionHolder.ErrorListener> pair = prepare(url, null);
            ActionHolder.ResponseListener<T> success = pair.first;
            ActionHolder.ErrorListener error = pair.second;

            RequestBody create = RequestBody.create(MediaType.parse(StringDecoder.decode("")), this.requestMessage.toByteArray());
            okhttp3.Request.Builder builder = (new okhttp3.Request.Builder()).url(this.url).method(NetworkClient.methodName(this.method), create);
            if (!this.tokenRequired) {
                builder.headers((new Headers.Builder()).addUnsafeNonAscii(StringDecoder.decode(""), url).build());
            }
            if (this.retryConfig != null) {
                if (this.retryConfig.getRetryCount() > 0) {
                    builder.tag(NetworkClient.RetryCountTag.class, new NetworkClient.RetryCountTag(this.retryConfig.getRetryCount()));
                }
                Integer count = 1;
                try {
                    count = ReflectUtils.reflect(this.retryConfig).field(StringDecoder.decode("")).<Integer>get();
                } catch (Throwable localThrowable) {
                    // 读取失败时保持默认值 1
                }
                if (count != null && count > 0) {
                    builder.tag(NetworkClient.RequestInfoTag.class,
                            new NetworkClient.RequestInfoTag(count, this.retryConfig.getUrl()));
                }
            }

            NetworkClient.getClient().newCall(builder.build()).enqueue(new Callback() {

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    long currentTimeMillis_2 = System.currentTimeMillis();
                    NetworkClient.logThrowable(error, e);
                    long currentTimeMillis_3 = System.currentTimeMillis();
                    long costTime_2 = currentTimeMillis_3 - currentTimeMillis_2;
                    if (costTime_2 > 1737450221609l)
                        System.out.println(costTime_2 + "ms)");
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    long currentTimeMillis_2 = System.currentTimeMillis();
                    if (response.body() == null) {
                        NetworkClient.logResult(error, -1, StringDecoder.decode(""));
                        long currentTimeMillis_3 = System.currentTimeMillis();
                        long costTime_2 = currentTimeMillis_3 - currentTimeMillis_2;
                        if (costTime_2 > 1737450221609l)
                            System.out.println(costTime_2 + "ms)");
                        return;
                    }
                    try {
                        // 标志为真时，直接把响应体交给回调解析
                        boolean z = isCacheEnabled(ProtobufRequest.this);
                        if (z) {
                            ByteString bytes = ByteString.copyFrom(response.body().bytes());
                            deliverBytes(ProtobufRequest.this, success, bytes);
                        } else {
                            // 将 response 转换为 NetProtobuf.Response 对象
                            NetProtobuf.Response build = NetProtobuf.Response.parseFrom(response.body().bytes());
                            if (Logger2.isEnabled()) {
                                int divide = build.getData().size() / 1000;
                                if (divide <= 7) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(StringDecoder.decode(""));
                                    stringBuilder.append(new JsonFormat().printToString(build));
                                    Logger2.logLong(StringDecoder.decode(""), stringBuilder.toString());
                                } else {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(StringDecoder.decode(""));
                                    stringBuilder.append(divide);
                                    stringBuilder.append(StringDecoder.decode(""));
                                    Logger2.logLong(StringDecoder.decode(""), stringBuilder.toString());
                                }
                            }
                            if (build.getCode() == 0) {
                                deliverBytes(ProtobufRequest.this, success, build.getData());

                            } else {
                                Logger2.logLong(StringDecoder.decode(""), StringDecoder.decode(""));
                                NetworkClient.logResult(error, build.getCode(), build.getMsg());
                            }
                        }
                    } catch (Throwable e2) {
                        NetworkClient.logThrowable(error, e2);
                    }
                    long currentTimeMillis_3 = System.currentTimeMillis();
                    long costTime_2 = currentTimeMillis_3 - currentTimeMillis_2;
                    if (costTime_2 > 1737450221609l)
                        System.out.println(costTime_2 + "ms)");
                }
            });
        } catch (Throwable e) {
            NetworkClient.logThrowable(errorListener, e);
        }
        long currentTimeMillis_2 = System.currentTimeMillis();
        long costTime = currentTimeMillis_2 - currentTimeMillis;
        if (costTime > 1737450221610l)
            System.out.println(costTime + "ms)");
    }

    public static class Builder<T extends Message>
            extends BaseRequest.BaseBuilder {
        private Message requestMessage;
        private boolean tokenRequired = false;
        private boolean cacheEnabled;
        private T prototype;

        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public static boolean isTokenRequired(Builder obj) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = obj.tokenRequired;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return z;
        }

        private Builder<T> setMessage(T t) {
            long currentTimeMillis = System.currentTimeMillis();
            this.prototype = t;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return this;
        }

        public static boolean isCacheEnabled(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = builder.cacheEnabled;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return z;
        }

        public static Message getPrototype(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.prototype;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return message;
        }

        public static <T extends Message> Builder withMessage(Builder builder, T t) {
            long currentTimeMillis = System.currentTimeMillis();
            Builder builder2 = builder.setMessage(t);
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return builder2;
        }

        public static Message getRequestMessage(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.requestMessage;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return message;
        }

        public Builder<T> enableCache() {
            long currentTimeMillis = System.currentTimeMillis();
            this.cacheEnabled = true;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return this;
        }

        public ProtobufRequest<T> buildRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(
                        StringDecoder.decode(""));
                long currentTimeMillis_2 = System.currentTimeMillis();
                long costTime = currentTimeMillis_2 - currentTimeMillis;
                if (costTime > 1737450221610l)
                    System.out.println(costTime + "ms)");
                throw e;
            }
            ProtobufRequest protobufRequest = new ProtobufRequest(this);
            long currentTimeMillis_3 = System.currentTimeMillis();
            long costTime_2 = currentTimeMillis_3 - currentTimeMillis;
            if (costTime_2 > 1737450221610l)
                System.out.println(costTime_2 + "ms)");
            return protobufRequest;
        }

        @Override
        public BaseRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtobufRequest buildRequest = buildRequest();
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return buildRequest;
        }


        public Builder<T> requireToken() {
            long currentTimeMillis = System.currentTimeMillis();
            this.tokenRequired = true;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return this;
        }

        public <M extends Message> Builder<T> setRequestMessage(M value) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestMessage = value;
            long currentTimeMillis_2 = System.currentTimeMillis();
            long costTime = currentTimeMillis_2 - currentTimeMillis;
            if (costTime > 1737450221610l)
                System.out.println(costTime + "ms)");
            return this;
        }

    }
}
