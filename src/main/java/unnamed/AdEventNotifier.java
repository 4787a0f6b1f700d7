package unnamed;

import java.util.Observable;

/**
 * 把瀑布流的状态变化发给观察者：每次通知都算一次变化。
 */
public class AdEventNotifier extends Observable {
    @Override
    public void notifyObservers(Object event) {
        setChanged();
        super.notifyObservers(event);
    }
}
