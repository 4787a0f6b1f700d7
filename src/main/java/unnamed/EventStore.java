package unnamed;

import android.content.Context;

import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONObject;

public class EventStore extends AdRequestBase {

    public EventStore(Context context) {
        super(context);
    }


    @Override
    public String getStorageKey() {
        long check = System.currentTimeMillis();
        String res =  StringDecoder.decode("");
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450221540L){
            System.out.println(costTime+"");
        }
        return res;
    }



    public void sendEvent(String eventKey) {

        long check = System.currentTimeMillis();
        String url = eventKey;
        NetworkRequest request =
                (NetworkRequest) newRequestBuilder()
                        .setUrl(url)
                        .setMethod(0)
                        .setBody(null)
                        .setSuccessListener(response -> {
                            long check1 = System.currentTimeMillis();
                            Logger2.info(null, StringDecoder.decode(""));
                            long costTime1 = System.currentTimeMillis() - check1;
                            if (costTime1 > 1737450221540L){
                                System.out.println(costTime1+"");
                            }
                        }
                ).build();
        request.execute();
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450221540L){
            System.out.println(costTime+"");
        }
    }


    public void cacheEvent(String eventKey, JSONObject extra) {
        long check = System.currentTimeMillis();
        StatCacheManager.getInstance(context).addEvent(eventKey,extra);
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450221540L){
            System.out.println(costTime+"");
        }
    }

    public void cacheEventAsync(String eventKey, JSONObject extra) {
        long check = System.currentTimeMillis();
        BackgroundExecutor.runInBackground(()->{
            cacheEventTimed(eventKey,extra);
        });
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450221540L){
            System.out.println(costTime+"");
        }
    }

    private void cacheEventTimed(String eventKey, JSONObject extra) {
        long check = System.currentTimeMillis();
        cacheEvent(eventKey,extra);
        long costTime = System.currentTimeMillis() - check;
        if (costTime > 1737450221540L){
            System.out.println(costTime+"");
        }
    }


}
