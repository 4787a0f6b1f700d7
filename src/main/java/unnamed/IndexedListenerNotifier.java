package unnamed;

public class IndexedListenerNotifier implements Runnable{
    public final IndexSource owner;
    public final int index;

    public IndexedListenerNotifier(final IndexSource owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        final IndexListener indexListener = this.owner.indexListener;
        if (indexListener != null) {
            indexListener.onIndex(this.index);
        }
    }
}
