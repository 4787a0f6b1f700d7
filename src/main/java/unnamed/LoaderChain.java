package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 瀑布流的取用链：链头是最先可用的加载器，selected 是下一个要展示的。
 */
public class LoaderChain {
    public AdLoader head;
    public AdLoader selected;
}
