package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 自动策略下的分层节点（不走缓存顺序）：由 AdLoaderDispatch 在 autoStrategy 且非 sequential 时创建。
 */
public class AutoChain extends AdSlotLoader {

    public AutoChain(AdContext context, PositionConfigBean positionConfig) {
        super(context, positionConfig);
    }

    @Override
    public boolean isCacheFull() {
        return false;
    }
}
