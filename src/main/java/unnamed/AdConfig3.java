package unnamed;

public class AdConfig3 {
    // 权重
    public double weight;
    // 标签:
    public final String label;
    // 来源配置:
    public AbstractAdWaterfall sourceConfig;

    public static final String keyOne = StringDecoder.decode("");
    public static final String keyTwo = StringDecoder.decode("");
    public static final String keyThree = StringDecoder.decode("");
    public static final String keyFour = StringDecoder.decode("");

    public AdConfig3(String label) {
        this.label = label;
    }
}
