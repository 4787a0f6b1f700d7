package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 上传事件和日志
 * */
public class EventUploader extends AdRequestBase {

    private static final String urlKey = StringDecoder.decode("");

    public EventUploader(Context context) {
        super(context);
    }


    @Override
    public String getStorageKey() {
        long check = System.currentTimeMillis();
        String res =  StringDecoder.decode("");
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450220362L){
            System.out.println(costTime+"");
        }
        return res;
    }



    public void postJson(JSONObject sourceJson, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        long check = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        int method = 1;
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(StringDecoder.decode(""), sourceJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.debug(urlKey, LogFormatter.format(jsonData.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
                15000,
                1,
                1.0F);

        HttpRequestBuilder builder =newRequestBuilder()
                .setUrl(url).setBody(jsonData).setRetryPolicy(retryPolicy)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .setMethod(method);
        NetworkRequest request =  (NetworkRequest) builder.build();
        request.execute();
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450220362L){
            System.out.println(costTime+"");
        }
    }


    public void postEvent(String eventKey, JSONObject extra, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        long check = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        int method = 1;
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(StringDecoder.decode(""), eventKey);
            if (extra != null) {
                String config = CipherUtils.encrypt(extra.toString());
                jsonData.put(StringDecoder.decode(""), config);
                jsonData.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jsonData.put(StringDecoder.decode(""), extra);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (AppCore.isDebugMode() && extra != null) {
            try {
                JSONObject testJson = new JSONObject();
                testJson.put(StringDecoder.decode(""), eventKey);
                testJson.put(StringDecoder.decode(""), extra);
                String config = LogFormatter.format(testJson.toString());
                Logger2.debug(urlKey, config);
            } catch (Exception e) {

            }

        }
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
                15000,
                1,
                1.0F);

        HttpRequestBuilder builder =newRequestBuilder()
                .setUrl(url).setBody(jsonData).setRetryPolicy(retryPolicy)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .setMethod(method);
        NetworkRequest request =  (NetworkRequest) builder.build();
        request.execute();
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450220362L){
            System.out.println(costTime+"");
        }
    }


    public void postFlagged(JSONObject jsonArray, ActionHolder.ResponseListener<JSONObject> listener, ActionHolder.ErrorListener errorListener) {
        long check = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        int method = 1;
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put(StringDecoder.decode(""), true);
            jsonData.put(StringDecoder.decode(""), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.debug(urlKey, LogFormatter.format(jsonData.toString()));
        RetryPolicy retryPolicy = new DefaultRetryPolicy(
                15000,
                1,
                1.0F);

        HttpRequestBuilder builder =newRequestBuilder()
                .setUrl(url).setBody(jsonData).setRetryPolicy(retryPolicy)
                .setSuccessListener(listener).setErrorListener(errorListener)
                .setMethod(method);
        NetworkRequest request =  (NetworkRequest) builder.build();
        request.execute();
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450220362L){
            System.out.println(costTime+"");
        }
    }
}
