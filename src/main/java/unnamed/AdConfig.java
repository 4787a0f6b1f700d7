package unnamed;

/**
 * 一个广告平台的注册信息（启动时由 androidx.startup 的初始化器交给 AdManager2）：
 * 平台名、平台适配类、loader 工厂类、平台编号、配置键
 */
public class AdConfig {
    public String sourceName;
    public Class<? extends AdAdapter> adapterClass;
    public Class<? extends AdLoaderFactory2> loaderFactoryClass;
    public int sourceId;
    public String configKey;
}
