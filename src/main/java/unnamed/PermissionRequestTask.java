package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class PermissionRequestTask extends AdRequestBase {
    private final String typeName = StringDecoder.decode("");

    public PermissionRequestTask(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        long st3 = System.currentTimeMillis();
        String name = StringDecoder.decode("");
        if (System.currentTimeMillis() - st3 > 1737450219923L) {
            System.out.println((System.currentTimeMillis() - st3) + "");
        }
        return name;
    }

    public void postJsonRequest(ActionHolder.ResponseListener<JSONObject> responseListener, ActionHolder.ErrorListener
            errorListener) {
        long st2 = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        NetworkRequest localNetworkRequest = (NetworkRequest) newRequestBuilder().setUrl(url).setSuccessListener(responseListener)
                .setErrorListener(errorListener).setMethod(0).build();
        localNetworkRequest.execute();
        if (System.currentTimeMillis() - st2 > 1737450219923L) {
            System.out.println((System.currentTimeMillis() - st2) + "");
        }
    }

    public void postJsonRequestAlt(ActionHolder.ResponseListener<JSONObject> responseListener, ActionHolder
            .ErrorListener errorListener) {
        long st1 = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        NetworkRequest localNetworkRequest = (NetworkRequest) newRequestBuilder().setUrl(url).setSuccessListener(responseListener)
                .setErrorListener(errorListener).setMethod(1).build();
        localNetworkRequest.execute();
        if (System.currentTimeMillis() - st1 > 1737450219923L) {
            System.out.println((System.currentTimeMillis() - st1) + "");
        }
    }
}
