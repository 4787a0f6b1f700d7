package unnamed;

import java.util.Map;

/**
 * 一次广告位配置请求（AdLoadController2 建，AdLoader2 加载，ConfigFetcher2 发出）：广告位、会话、产品，
 * 实时竞价类型与策略类型、缓存广告的价格、各平台的最高出价，以及配置送达时回调的对象。
 */
public class ConfigRecord {
    private String title;
    private String label;
    private String caption;
    private int level;
    private int type;
    private int index;
    private Double amount;
    private Map<String, Double> values;
    private AdCallback4 record;
    private boolean enabled;
    private boolean usable;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** 广告位 id */
    public String getTitle() { return title; }

    /** 会话 id */
    public String getLabel() { return label; }

    /** 产品 id */
    public String getCaption() { return caption; }

    /** 实时竞价类型 */
    public int getLevel() { return level; }

    /** 策略类型，0 为不指定 */
    public int getType() { return type; }

    /** 广告位类型，首次请求按它记录；0 为不记录 */
    public int getIndex() { return index; }

    /** 已缓存广告的价格，没有为空 */
    public Double getAmount() { return amount; }

    /** 各平台的最高出价 */
    public Map<String, Double> getValues() { return values; }

    /** 配置送达或失败时回调 */
    public AdCallback4 getRecord() { return record; }

    /** 可以用本地预设的配置 */
    public boolean isEnabled() { return enabled; }

    /** 请求失败时不读本地缓存 */
    public boolean isUsable() { return usable; }

    public static class Builder {
        private final ConfigRecord record = new ConfigRecord();

        public Builder setTitle(String title) { record.title = title; return this; }

        public Builder setLabel(String label) { record.label = label; return this; }

        public Builder setCaption(String caption) { record.caption = caption; return this; }

        public Builder setLevel(int level) { record.level = level; return this; }

        public Builder setType(int type) { record.type = type; return this; }

        public Builder setIndex(int index) { record.index = index; return this; }

        public Builder setAmount(Double amount) { record.amount = amount; return this; }

        public Builder setValues(Map<String, Double> values) { record.values = values; return this; }

        public Builder setRecord(AdCallback4 callback) { record.record = callback; return this; }

        public Builder setEnabled(boolean enabled) { record.enabled = enabled; return this; }

        public Builder setUsable(boolean usable) { record.usable = usable; return this; }

        public ConfigRecord build() { return record; }
    }
}
