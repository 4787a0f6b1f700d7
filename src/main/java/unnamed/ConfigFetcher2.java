package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

import java.util.Map;

/**
 * Ad configuration requests
 */
public class ConfigFetcher2 extends AdRequestBase {
    private static final String CONFIG_KEY = StringDecoder.decode("");

    public ConfigFetcher2(Context context) {
        super(context);
    }

    /**
     * Fetches ad configuration from server
     */
    private void requestAdConfig(
            ConfigRecord configRecord,
            ActionHolder.ResponseListener listener,
            ActionHolder.ErrorListener errorListener) {
        
        String apiEndpoint;
        long startTime = System.currentTimeMillis();
        
        // Select endpoint based on environment
        boolean isTestEnvironment = AppContextHolder.isTest();
        if (isTestEnvironment) {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        } else {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        }

        // Build the request proto message
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringWrapper.wrap(configRecord.getTitle()))
                .setSessionId(StringWrapper.wrap(configRecord.getLabel()))
                .setRealtimeBid(true)
                .setNetworkType(StringWrapper.wrap(DeviceInfo3.getNetworkType(AppCore.getApplication())))
                .setOperationCount((int) AlgManager.getInstance().getStartCount())
                .setRealTimeBidType(configRecord.getLevel());

        // Add strategy ID if available
        if (AdConfigCache.containsPositionId(configRecord.getTitle())) {
            String previousStrategyId = AdConfigCache.getStgIdForPosition(configRecord.getTitle());
            requestBuilder.setPreStgId(StringWrapper.wrap(previousStrategyId));
        } else {
            Logger2.log(StringDecoder.decode("") + configRecord.getTitle(), 
                      StringDecoder.decode("") + configRecord.getTitle() + 
                      StringDecoder.decode(""));
        }

        // Flag bid support when the source version is at least 220
        AdTracker.TargetInfo tracker = AdTracker.loadVersionInfo(StringDecoder.decode(""));
        if (tracker != null && tracker.targetCode >= 220) {
            requestBuilder.setBidSupport(true);
        }

        // Set strategy type if available
        int stageType = configRecord.getType();
        if (stageType > 0) {
            requestBuilder.setStgType(stageType);
        }

        // Set other optional parameters
        if (configRecord.getAmount() != null) {
            requestBuilder.setCachePrice(configRecord.getAmount());
        }

        if (configRecord.getValues() != null) {
            requestBuilder.putAllMaxBidEcpmMap(configRecord.getValues());
        }

        Map<String, String> customTags = AdConfigCache.loadExtraParams();
        if (customTags != null) {
            requestBuilder.putAllCustomTagMap(customTags);
        }

        // Track first ad requests
        if (configRecord.getIndex() > 0) {
            boolean isFirstAd = !FirstAdTracker.isRecorded(configRecord.getIndex());
            requestBuilder.setFirstAdPositionType(isFirstAd ? 1 : 0);
            FirstAdTracker.markRecorded(configRecord.getIndex());
        }

        // Add first session id
        String remoteConfig = AdConfigCache.getCachedRemoteConfig();
        requestBuilder.setFirstSessionId(StringWrapper.wrap(remoteConfig));

        // Check if this is the first ad position
        boolean isFirstPosition = !FirstAdTracker.isFirstAdPos(configRecord.getTitle());
        if (isFirstPosition) {
            FirstAdTracker.markFirstAdPos(configRecord.getTitle());
        }
        requestBuilder.setFirstAdPosId(isFirstPosition ? 1 : 0);

        // Set timeout policy based on ad showability
        RetryPolicy timeoutPolicy = null;
        if (AdPositionManager.getInstance().isAdShowable(configRecord.getTitle())) {
            AdConfig4 appConfig = AdConfigCache.loadStrategyConfig();
            int timeout = 5000;
            
            if (appConfig != null && appConfig.timeout > 0) {
                timeout = appConfig.timeout;
            }
            
            timeoutPolicy = new DefaultRetryPolicy(timeout, 0, 1.0f);
        }

        // Build the final request
        ProtobufRequest configRequest = (ProtobufRequest) ProtobufRequest.createBuilder(AppCore.getApplication(),
                        AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(requestBuilder.build())
                .setUrl(apiEndpoint)
                .setRetries(1)
                .setRetryPolicy(timeoutPolicy)
                .setSuccessListener(response -> {
                    long callbackStartTime = System.currentTimeMillis();
                    
                    if (listener != null) {
                        PositionConfigBean adConfig = ResponseMapper.map((AdConfigProto.AdConfigResp) response);
                        listener.onSuccess(adConfig);
                    }
                    
                    long callbackDuration = System.currentTimeMillis() - callbackStartTime;
                    if (callbackDuration > 1737450219934L) {
                        System.out.println(callbackDuration + "ms)");
                    }
                })
                .setErrorListener(errorListener)
                .build();

        configRequest.execute();
        
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1737450219934L) {
            System.out.println(totalTime + "ms)");
        }
    }

    public void sendSessionStats(
            ActionHolder.ResponseListener<JSONObject> listener,
            ActionHolder.ErrorListener errorListener) {
        
        String apiEndpoint;
        long startTime = System.currentTimeMillis();
        
        // Select the correct endpoint
        boolean isTestEnvironment = AppContextHolder.isTest();
        if (isTestEnvironment) {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        } else {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        }

        // Prepare request body
        Map<String, String> customTags = AdConfigCache.loadExtraParams();
        JSONObject requestBody = customTags != null ? new JSONObject(customTags) : new JSONObject();

        try {
            requestBody.put(StringDecoder.decode(""), 
                          AlgManager.getInstance().getStartCount());

            NetworkRequest statsRequest = (NetworkRequest) HttpRequestBuilder.create(AppCore.getApplication())
                    .setUrl(apiEndpoint)
                    .setBody(requestBody)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setRetries(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build();

            statsRequest.execute();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String sourceName = StringDecoder.decode("");
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
        return sourceName;
    }

    public void fetchRemoteConfig(
            ActionHolder.ResponseListener<JSONObject> listener,
            ActionHolder.ErrorListener errorListener) {
        
        String apiEndpoint;
        long startTime = System.currentTimeMillis();
        
        // Select the correct endpoint based on environment
        boolean isTestEnvironment = AppContextHolder.isTest();
        if (isTestEnvironment) {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        } else {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        }

        JSONObject requestBody = new JSONObject();
        
        NetworkRequest configRequest = (NetworkRequest) HttpRequestBuilder.create(AppCore.getApplication())
                .setUrl(apiEndpoint)
                .setBody(requestBody)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setRetries(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build();

        configRequest.execute();
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public String decryptValue(String encryptedValue) {
        long startTime = System.currentTimeMillis();
        
        String decrypted = DeviceInfoHelper.buildToken(
                DeviceInfoHelper.getApiHost(), 
                getSourceName(), 
                encryptedValue
        );
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
        return decrypted;
    }

    public void postAdEvent(String positionId, 
                          String eventType, 
                          ActionHolder.ResponseListener<JSONObject> listener, 
                          ActionHolder.ErrorListener errorListener) {
        
        String apiEndpoint;
        long startTime = System.currentTimeMillis();
        
        // Select endpoint based on environment
        boolean isTestEnvironment = AppContextHolder.isTest();
        if (isTestEnvironment) {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        } else {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        }

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(""), positionId);
            requestBody.put(StringDecoder.decode(""), eventType);
            requestBody.put(StringDecoder.decode(""), 
                          DeviceInfo3.getNetworkType(AppCore.getApplication()));
            requestBody.put(StringDecoder.decode(""), 
                          AlgManager.getInstance().getStartCount());
            
            // Add strategy ID if available
            if (AdConfigCache.containsPositionId(positionId)) {
                String strategyId = AdConfigCache.getStgIdForPosition(positionId);
                requestBody.put(StringDecoder.decode(""), strategyId);
            } else {
                Logger2.log(StringDecoder.decode("") + positionId,
                          StringDecoder.decode("") + positionId +
                          StringDecoder.decode(""));
            }

            // Flag bid support when the source version is at least 220
            AdTracker.TargetInfo tracker = AdTracker.loadVersionInfo(StringDecoder.decode(""));
            if (tracker != null && tracker.targetCode >= 220) {
                requestBody.put(StringDecoder.decode(""), true);
            }

            NetworkRequest eventRequest = (NetworkRequest) HttpRequestBuilder.create(AppCore.getApplication())
                    .setUrl(apiEndpoint)
                    .setBody(requestBody)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setRetries(1)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build();

            eventRequest.execute();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }

    public void reportImpression(ActionHolder.ResponseListener<JSONObject> listener,
                               ActionHolder.ErrorListener errorListener) {
        
        String apiEndpoint;
        long startTime = System.currentTimeMillis();
        
        // Select endpoint based on environment
        boolean isTestEnvironment = AppContextHolder.isTest();
        if (isTestEnvironment) {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        } else {
            apiEndpoint = decryptValue(StringDecoder.decode(""));
        }

        JSONObject requestBody = new JSONObject();
        
        NetworkRequest impressionRequest = (NetworkRequest) HttpRequestBuilder.create(AppCore.getApplication())
                .setUrl(apiEndpoint)
                .setBody(requestBody)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setRetries(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build();

        impressionRequest.execute();
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }

    public void loadPosition(ConfigRecord record,
                            ActionHolder.ResponseListener<PositionConfigBean> listener,
                            ActionHolder.ErrorListener errorListener) {
        
        long startTime = System.currentTimeMillis();
        
        TaskRunner.run(() -> requestAdConfig(record, listener, errorListener));
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450219933L) {
            System.out.println(duration + "ms)");
        }
    }
}
