package unnamed;

public abstract class MediaChannelDelegate extends AdResult4 {

    public final AdResult4 delegate;

    
    public MediaChannelDelegate(AdResult4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Period createSession(int periodIndex, Period period, long defaultPositionUs) {
        return delegate.createSession(periodIndex, period, defaultPositionUs);
    }

    @Override
    public int resolveFlag(boolean shuffleModeEnabled) {
        return delegate.resolveFlag(shuffleModeEnabled);
    }

    @Override
    public int resolveMode(boolean shuffleModeEnabled) {
        return delegate.resolveMode(shuffleModeEnabled);
    }

    @Override
    public int computeIndex(int windowIndex, int events, boolean shuffleModeEnabled) {
        return delegate.computeIndex(windowIndex, events, shuffleModeEnabled);
    }

    @Override
    public Window openChannel(int windowIndex, Window window, boolean isTouchMode) {
        return delegate.openChannel(windowIndex, window, isTouchMode);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public int checkRange(int periodIndex, int windowIndex, boolean shuffleModeEnabled) {
        return delegate.checkRange(periodIndex, windowIndex, shuffleModeEnabled);
    }

    @Override
    public int matchesObject(Object obj) {
        return delegate.matchesObject(obj);
    }
}
