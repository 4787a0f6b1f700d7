/*
 * Iterates by removing and returning the queue's head on each step and ends once the queue is
 * empty, so a full pass leaves the queue drained; AbstractIterator builds hasNext and next on
 * computeNext.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

import java.util.Queue;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class QueueDrainingIterator<T> extends AbstractIterator<T> {
    private final Queue<T> queue;

    public QueueDrainingIterator(Queue<T> queue) {
        this.queue = Preconditions.checkNotNull(queue);
    }

    @Override
    @CheckForNull
    public T computeNext() {
        if (this.queue.isEmpty()) {
            return endOfData();
        }
        return this.queue.remove();
    }
}
