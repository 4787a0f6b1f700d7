package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 自动策略下按缓存顺序加载的分层节点：由 AdLoaderDispatch 在 autoStrategy 且 sequential 时创建。
 */
public class AutoBidChain extends AdSlotLoader {

    public AutoBidChain(AdContext context, PositionConfigBean positionConfig) {
        super(context, positionConfig);
    }

    @Override
    public boolean isCacheFull() {
        return true;
    }
}
