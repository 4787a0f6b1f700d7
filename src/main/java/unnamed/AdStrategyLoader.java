package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AdStrategyLoader extends AdRequestBase {

    public AdStrategyLoader(Context context) {
        super(context);
    }

    private String readStrategyText(boolean isAntiCheatingLimit) {
        long startTime = System.currentTimeMillis();
        String strategyTxt = "";
        if(isAntiCheatingLimit) {
            strategyTxt = StringDecoder.decode("");
        } else {
            strategyTxt = StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }
        return strategyTxt;
    }

    private String readStrategyFile(boolean isAntiCheatingLimit) {
        long startTime = System.currentTimeMillis();
        String strategyText = "";
        if(isAntiCheatingLimit) {
            strategyText = StringDecoder.decode("");
        } else {
            strategyText = StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }
        return strategyText;
    }

    @Override
    public String getStrategyConfig() {
        long startTime = System.currentTimeMillis();
        String configName = StringDecoder.decode("");

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }
        return configName;
    }

    public void requestAdStrategy(ActionHolder.ResponseListener<AdAutoStrategyProto.AdAutoStrategyResponse> responseListener, ActionHolder.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        String strategyText = readStrategyFile(true);
        String encryptData = encrypt(strategyText);
        ProtobufRequest adProtobufRequest = (ProtobufRequest) ProtobufRequest.createBuilder(AppCore.getApplication(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).setRequestMessage(builder.build()).setBody(encryptData).setMethod(1).setSuccessListener(responseListener).setErrorListener(errorListener).build();
        adProtobufRequest.execute();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public String encrypt(String content) {
        long startTime = System.currentTimeMillis();
        String retText = DeviceInfoHelper.encrypt(getEncryptKey(), getStrategyConfig(), content);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }

        return retText;
    }

    public void requestAdStrategyFile(ActionHolder.ResponseListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> responseListener, ActionHolder.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        String strategyText = readStrategyText(true);
        String encryptData = encrypt(strategyText);
        ProtobufRequest adProtobufRequest = (ProtobufRequest) ProtobufRequest.createBuilder(AppCore.getApplication(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setRequestMessage(builder.build())
                .setBody(encryptData)
                .setMethod(1)
                .setSuccessListener(responseListener)
                .setErrorListener(errorListener)
                .build();
        adProtobufRequest.execute();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }
    }

    @Override
    public String getEncryptKey() {

        long startTime = System.currentTimeMillis();

        AnalyticsService analyticsService = ServiceLocator.getService(AnalyticsService.class);

        String key;
        if(analyticsService.getMode() == 0) {
            key = StringDecoder.decode("");
        } else {
            key = StringDecoder.decode("");
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }

        return key;
    }

    public void postStrategyJson(ActionHolder.ResponseListener<JSONObject> responseListener, ActionHolder.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String strategyTxt = readStrategyText(false);
        String encryptData = encrypt(strategyTxt);
        JSONObject jsonObject = new JSONObject();
        NetworkRequest networkRequest = (NetworkRequest) HttpRequestBuilder.create(AppCore.getApplication()).setBody(encryptData).setJsonBody(jsonObject).setSuccessListener(responseListener).setShouldCache(false).setErrorListener(errorListener).setMethod(1).setRetryPolicy(new RetryPolicy(30 * 1000, 3, 1f)).build();
        networkRequest.execute();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1737450219928L) {
            System.out.println(costTime + "");
        }
    }
}
