package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 按加载器的广告源平台给出它的渠道，同一平台共用一条渠道。
 */
public class AdChannelFactory {
    private final Map<String, AdChannel> channels = new HashMap<>();

    public synchronized AdChannel create(AdLoader loader) {
        String name = loader.getSourceId() == null ? "" : loader.getSourceId();
        AdChannel channel = channels.get(name);
        if (channel == null) {
            channel = new ChannelLoader(name);
            channel.setMaxSize(Integer.MAX_VALUE);
            channels.put(name, channel);
        }
        return channel;
    }
}
