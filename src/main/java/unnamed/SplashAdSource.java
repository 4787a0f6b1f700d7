package unnamed;

import org.jetbrains.annotations.Nullable;

public interface SplashAdSource extends AdNode {
    boolean isDone();

    @Nullable
    AdNode getNext();
}
