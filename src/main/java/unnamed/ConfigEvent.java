package unnamed;

/**
 * EventBus 事件：全局广告配置（缓存策略等）已更新。
 */
public class ConfigEvent {
    private final AdConfig4 config;

    public ConfigEvent(AdConfig4 config) {
        this.config = config;
    }

    public AdConfig4 getConfig() {
        return config;
    }
}
