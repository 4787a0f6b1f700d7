package unnamed;

import java.util.List;

/**
 * 为一个瀑布流备好它的加载器队列（按位置排好的 AdLoadItem），备好后交回。
 */
public interface AdExecutor {
    void execute(Callback callback);

    void setLogTags(String logTag, String logPrefix);

    interface Callback {
        void onReady(List<AdLoadItem> items);
    }
}
