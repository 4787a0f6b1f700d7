package unnamed;

import org.json.JSONObject;

public class StatsReporter2 {
    public static void reportStats(final JSONObject order, final JSONObject adInfo,
                                   final int type, final String showSource,
                                   final long requestTimestamp, final long loadTimestamp,
                                   final long showTimestamp, final String errorReason) {
        long m=System.currentTimeMillis();
        String eventName = StringDecoder.decode("");
        JSONObject eventParams = new JSONObject();
        // A failure while filling the parameters stops filling them; the event is still sent.
        try {
            AdConfig config = AdManager2.getConfig(StringDecoder.decode(""));
            if (config != null) {
                eventParams.put(StringDecoder.decode(""),config.sourceName);
            }
            eventParams.put(StringDecoder.decode(""),AppCore.getSdkVersionCode());
            eventParams.put(StringDecoder.decode(""),AppCore.getDefaultString());
            eventParams.put(StringDecoder.decode(""),AppCore.getAppKey());
            eventParams.put(StringDecoder.decode(""),type);
            eventParams.put(StringDecoder.decode(""),showTimestamp);
            eventParams.put(StringDecoder.decode(""),loadTimestamp);
            eventParams.put(StringDecoder.decode(""),requestTimestamp);
            eventParams.put(StringDecoder.decode(""),errorReason);
            if (order != null) {
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optInt(StringDecoder.decode(""),-1));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),order.optDouble(StringDecoder.decode(""),-1.0));
            }
            if (adInfo != null) {
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),-1));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),""+adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optDouble(StringDecoder.decode(""),0.0));
                eventParams.put(StringDecoder.decode(""),adInfo.optDouble(StringDecoder.decode(""),-1.0));
                eventParams.put(StringDecoder.decode(""),adInfo.optDouble(StringDecoder.decode(""),-1.0));
                eventParams.put(StringDecoder.decode(""),adInfo.optLong(StringDecoder.decode(""),0L));
                eventParams.put(StringDecoder.decode(""),adInfo.optLong(StringDecoder.decode(""),0L));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0)>0);
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0)>0);
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optInt(StringDecoder.decode(""),0));
                eventParams.put(StringDecoder.decode(""),adInfo.optString(StringDecoder.decode(""),""));
                JSONObject ad = adInfo.optJSONObject(StringDecoder.decode(""));
                if (ad != null) {
                    eventParams.put(StringDecoder.decode(""),ad.optString(StringDecoder.decode(""),""));
                    eventParams.put(StringDecoder.decode(""),ad.optString(StringDecoder.decode(""),""));
                    eventParams.put(StringDecoder.decode(""),StringDecoder.decode(StringDecoder.decode("").equals(ad.optString(StringDecoder.decode(""),""))?"":""));
                    eventParams.put(StringDecoder.decode(""),ad.optString(StringDecoder.decode(""),""));
                    eventParams.put(StringDecoder.decode(""),ad.optInt(StringDecoder.decode(""),0));
                }
                JSONObject renderInfo = adInfo.optJSONObject(StringDecoder.decode(""));
                if (renderInfo != null) {
                    eventParams.put(StringDecoder.decode(""),renderInfo.optString(StringDecoder.decode(""),""));
                    eventParams.put(StringDecoder.decode(""),renderInfo.optString(StringDecoder.decode(""),""));
                }
                JSONObject redirectInfo = adInfo.optJSONObject(StringDecoder.decode(""));
                if (redirectInfo != null) {
                    eventParams.put(StringDecoder.decode(""),redirectInfo.optString(StringDecoder.decode(""),""));
                    eventParams.put(StringDecoder.decode(""),redirectInfo.optString(StringDecoder.decode(""),""));
                }
            }
        } catch (Exception ignore) {
        }
        if (AppCore.isDebugLogOn()) {
            Logger2.d(StringDecoder.decode(""),StringDecoder.decode("")+eventName+" "+eventParams.toString());
        }
        StatsReporter4.getInstance().sendEvent(eventName, eventParams);
        long n=System.currentTimeMillis();
        if(n-m>1737450220076l){
            System.out.println((n-m)+"ms)");
        }
    }
}
