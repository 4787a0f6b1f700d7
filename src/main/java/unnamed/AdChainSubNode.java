package unnamed;

/**
 * 挂在父节点下的子节点：下发报价参数时记下为它选中的那一项。
 */
public abstract class AdChainSubNode extends AdChainNode {
    /** 报价参数里为本节点选中的一项 */
    public AdLoadParams.AdParamEntry selectedParam;

    public AdChainSubNode(AdContext ctx) {
        super(ctx);
    }
}
