package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtoRequest<T extends Message> extends BaseRequest<ProtoRequest<T>, T> {

    private final T defaultInstance;
    private final Message requestMessage;
    private boolean flagEnabled;

    public static <T extends Message> ProtoRequestBuilder<T> withMessage(Context context, T message) {
        long currentTimeMillis = System.currentTimeMillis();
        ProtoRequestBuilder<T> protoRequestBuilder = ProtoRequestBuilder.withMessage(new ProtoRequestBuilder<T>(context, RequestQueues.getRequestQueue(context)), message);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450221622L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
        return protoRequestBuilder;
    }

    public ProtoRequest(ProtoRequestBuilder<T> builder) {
        super(builder);

        this.requestMessage = ProtoRequestBuilder.getResponseMessage(builder);
        this.defaultInstance = (T) ProtoRequestBuilder.getRequestMessage(builder);
        flagEnabled = ProtoRequestBuilder.isFlagEnabled(builder);
    }

    private void deliverResponse(String tag, Message resultBean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger.isLoggable()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + method);
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + url);

            StringBuilder params = new StringBuilder();
            params.append(StringDecoder.decode(""));
            params.append(requestMessage != null ? new JsonFormat().printToString(requestMessage) : "");
            Logger.log(StringDecoder.decode(""), params.toString());
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + tag);

            StringBuilder result = new StringBuilder();
            if (resultBean == null || resultBean.getClass().getSimpleName().equals(StringDecoder.decode("")) || resultBean.getClass().getSimpleName().equals(StringDecoder.decode(""))) {
                result.append(StringDecoder.decode(""));
            } else {
                result.append(StringDecoder.decode(""));
                result.append(new JsonFormat().printToString(resultBean));
            }

            Logger.log(StringDecoder.decode(""), result.toString());
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (responseListener != null) {
            ((ActionHolder.ResponseListener) responseListener).onSuccess(resultBean);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450221622L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }

    private void deliverError(String tag, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger.isLoggable()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + method);
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + url);

            StringBuilder params = new StringBuilder();
            params.append(StringDecoder.decode(""));
            params.append(requestMessage != null ? new JsonFormat().printToString(requestMessage) : "");
            Logger.log(StringDecoder.decode(""), params.toString());
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + tag);

            StringBuilder result = new StringBuilder();
            result.append(StringDecoder.decode(""));
            result.append(error != null ? error.getMessage() : "");
            Logger.log(StringDecoder.decode(""), result.toString());
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450221622L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }

    }

    @Override
    public Request<?> createRequest(final String tag, JSONObject params) {
        long currentTimeMillis = System.currentTimeMillis();
        ActionHolder.ResponseListener beanListener = (ActionHolder.ResponseListener<Message>) resultBean -> {
            deliverResponse(tag, resultBean);
        };
        ActionHolder.ErrorListener errorListener = error -> {
            deliverError(tag, error);
        };
        ProtoResponseRequest<T> request = new ProtoResponseRequest<>(method,
                url, tag, requestMessage, defaultInstance, flagEnabled, beanListener, errorListener);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1f));
        }
        if (Logger.isLoggable()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + method);
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + url);

            if (url != null) {
                StringBuilder params2 = new StringBuilder();
                params2.append(StringDecoder.decode(""));
                params2.append(url.toString());
                Logger.log(StringDecoder.decode(""), params2.toString());
            } else {
                StringBuilder params3 = new StringBuilder();
                params3.append(StringDecoder.decode(""));
                params3.append(requestMessage != null ? new JsonFormat().printToString(requestMessage) : "");
                Logger.log(StringDecoder.decode(""), params3.toString());
            }

            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + tag);
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450221622L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }

        return request;
    }

    public static class ProtoResponseRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_FLAGS =
                0;
        private final MessageLite requestBody;
        private final ActionHolder.ResponseListener<T> listener;
        private final Object lock = new Object();
        private final boolean isRaw;
        private final T responsePrototype;
        private final String tokenValue;

        public ProtoResponseRequest(int method, String url, String token, MessageLite requestBody, T m, boolean isRaw, ActionHolder.ResponseListener<T> listener, @Nullable ActionHolder.ErrorListener errorListener) {
            super(method, url, errorListener == null ? null : errorListener::onError);
            this.tokenValue = token;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responsePrototype = m;
            this.isRaw = isRaw;
        }

        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            if (requestBody != null) {
                byte[] body = requestBody.toByteArray();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1737450221621L) {
                    System.out.println(currentTimeMillis2 + "ms)");
                }
                return body;
            } else {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1737450221621L) {
                    System.out.println(currentTimeMillis3 + "ms)");
                }
                return null;
            }
        }

        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long currentTimeMillis = System.currentTimeMillis();
            Response<byte[]> parsed;
            try {
                parsed = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> failed = Response.error(new ParseError(e));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1737450221621L) {
                    System.out.println(currentTimeMillis3 + "ms)");
                }
                return failed;
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221621L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return parsed;
        }

        private void deliverParsed(ByteString data) throws InvalidProtocolBufferException {
            long currentTimeMillis = System.currentTimeMillis();
            if (listener != null) {
                ActionHolder.ResponseListener beanAction;
                Object obj = lock;
                synchronized (obj) {
                    beanAction = listener;
                }
                beanAction.onSuccess(responsePrototype.newBuilderForType().mergeFrom(data).build());
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221621L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }

        public void parseAndDeliver(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Raw responses are the message itself; otherwise it is wrapped in NetProtobuf.Response
                if (isRaw) {
                    deliverParsed(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response bean = NetProtobuf.Response.parseFrom(response);

                    if (Logger.isLoggable()) {
                        int length = bean.getData().size() / 1000;
                        if (length <= 7) {
                            Logger.print(StringDecoder.decode(""), StringDecoder.decode("") + new JsonFormat().printToString(bean));
                        } else {
                            Logger.print(StringDecoder.decode(""), StringDecoder.decode("") + length + StringDecoder.decode(""));
                        }
                    }

                    if (bean.getCode() == 0) {
                        deliverParsed(bean.getData());
                    } else {
                        YGServerError error = new YGServerError();
                        error.setErrorCode(bean.getCode());
                        error.setMessage(bean.getMsg());
                        deliverError(error);
                    }
                }
            } catch (Throwable e) {
                if (Logger.isLoggable()) {
                    e.printStackTrace();
                }
                final ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221621L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }

        @Override
        public void deliverResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            parseAndDeliver(response);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221621L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(tokenValue)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(""), tokenValue);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1737450221621L) {
                    System.out.println(currentTimeMillis2 + "ms)");
                }
                return headers;
            } else {
                Map<String, String> headers2 = super.getHeaders();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1737450221621L) {
                    System.out.println(currentTimeMillis3 + "ms)");
                }
                return headers2;
            }
        }

        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String contentType = StringDecoder.decode("");
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221621L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return contentType;
        }
    }

    public static class ProtoRequestBuilder<T extends Message> extends BaseRequest.BaseBuilder {

        private T requestMessage;
        private Message responseMessage;
        private boolean flagEnabled = false;

        private ProtoRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public ProtoRequestBuilder<T> enableFlag() {
            long currentTimeMillis = System.currentTimeMillis();
            this.flagEnabled = true;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return this;
        }

        @Override
        public BaseRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtoRequest<T> buildRequest = this.buildRequest();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return buildRequest;
        }

        public static ProtoRequestBuilder withMessage(ProtoRequestBuilder builder, Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            ProtoRequestBuilder setRequestMessage = builder.setRequestMessage(message);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return setRequestMessage;
        }

        private ProtoRequestBuilder<T> setRequestMessage(T requestMessage) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return this;
        }

        public <M extends Message> ProtoRequestBuilder<T> withResponseMessage(M responseMessage) {
            long currentTimeMillis = System.currentTimeMillis();
            this.responseMessage = responseMessage;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return this;
        }

        public ProtoRequest<T> buildRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1737450221620L) {
                    System.out.println(currentTimeMillis2 + "ms)");
                }
                throw illegalArgumentException;
            }
            ProtoRequest<T> tProtoRequest = new ProtoRequest<T>(this);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1737450221620L) {
                System.out.println(currentTimeMillis3 + "ms)");
            }
            return tProtoRequest;
        }

        public static Message getRequestMessage(ProtoRequestBuilder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.requestMessage;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return message;
        }

        public static Message getResponseMessage(ProtoRequestBuilder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.responseMessage;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221620L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return message;
        }

        public static boolean isFlagEnabled(ProtoRequestBuilder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = builder.flagEnabled;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450221621L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return z;
        }
    }
}
