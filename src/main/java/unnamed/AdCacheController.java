/*
 * Turns an ad cache monitor on or off in response to configuration events that the default
 * EventBus delivers on the main thread. Call register2 before events are expected and unregister2
 * when done. While registered, a ConfigEvent whose cache strategy has cacheSwitch 1 creates,
 * initialises and starts one monitor if none exists. Any other cacheSwitch value stops, destroys
 * and drops the monitor. Events with a null config or a null strategy leave the current monitor as
 * it is.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdCacheController {
    /**
     * Non-null only from a switch-on event until the next switch-off event, so repeated switch-on
     * events reuse the same monitor.
     */
    private AdCacheMonitor mAdCacheMonitor;

    //缓存策略配置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigEvent event) {
        long startTime = System.currentTimeMillis();

        //动态处理，防止缓存策略改变的时候做相应处理
        AdConfig4 config = event.getConfig();
        if (config != null) {
            AdConfig4.CacheStrategy cacheStrategy = config.cacheStrategy;
            if (cacheStrategy != null) {
                if (cacheStrategy.cacheSwitch == 1) {
                    // Only the first switch-on event builds a monitor, and init runs before
                    // startMonitor; later switch-on events with cacheSwitch 1 change nothing.
                    if (mAdCacheMonitor == null) {
                        mAdCacheMonitor = new AdCacheMonitor();
                        mAdCacheMonitor.init();
                        mAdCacheMonitor.startMonitor();
                    }
                } else {
                    if (mAdCacheMonitor != null) {
                        mAdCacheMonitor.stopMonitor();
                        mAdCacheMonitor.destroy();
                    }
                    // Cleared even when it was already null, so the next switch-on event builds
                    // and starts a fresh monitor.
                    mAdCacheMonitor = null;
                    Logger2.debug(StringDecoder.decode("VFZDVlNmdnNvcXRueXVtdnZjfnZr"), StringDecoder.decode("yKG+17eJ1Leg1KmH1Iyy3amY1LCjFcSaqNaDjtKOj9ekp9esmN2IotCUiNytq9etndyLt9W3hg=="));
                }
            }
        }

        // Prints the elapsed milliseconds only when they exceed the fixed threshold.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220238L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    public void register2() {
        long startTime = System.currentTimeMillis();
        {
            // The class qualifies as a subscriber through its @Subscribe method; greenrobot
            // EventBus throws an EventBusException if this instance is registered twice.
            EventBus.getDefault().register(this);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220238L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    public void unregister2() {
        long startTime = System.currentTimeMillis();
        {
            EventBus.getDefault().unregister(this);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220238L) {
            System.out.println(elapsedTime + "ms)");
        }
    }
}
