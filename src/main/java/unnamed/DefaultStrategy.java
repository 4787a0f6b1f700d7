package unnamed;

/**
 * 默认加载策略：不向服务端竞价，从管理器的第一个节点起按优先级逐个加载。
 */
public class DefaultStrategy implements AdCallback2 {
    private final BaseAdManager manager;

    public DefaultStrategy(BaseAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void startRequest() {
        if (checkValid()) manager.loadFirst();
    }

    @Override
    public void prepareAd() {
        manager.loadNext();
    }

    @Override
    public void showAd() {
        if (manager.currentSlot != null) manager.currentSlot.reportStarted();
    }

    @Override
    public void reloadAd() {
        manager.loadFirst();
    }

    @Override
    public boolean checkValid() {
        return !manager.isInvalid();
    }

    @Override
    public Runnable getFinishTask() {
        return manager::finishChain;
    }
}
