package unnamed;

public class AdSourceFilterImpl implements AdSourceFilter {
    @Override
    public boolean isAllowed(int index) {
        BidState bidState = (BidState) itemProvider.getItem(index);
        return registry.contains(bidState.config);
    }

    public AdItemProvider itemProvider ;
    public AdSourceRegistry registry;
}
