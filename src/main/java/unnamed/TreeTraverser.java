package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.Iterators;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Deprecated
@Beta
@GwtCompatible
public abstract class TreeTraverser<T> {

    /**
     * 返回一个树遍历器，它使用给定的函数来查找某个节点的子节点。
     */
    @Deprecated
    public static <T> TreeTraverser<T> forFunction(final EscapeFunction<T, ? extends Iterable<T>> function) {
        Preconditions.checkNotNull(function);
        return new TreeTraverser<T>() {
            @Override
            public Iterable<T> children(T root) {
                return function.apply(root);
            }
        };
    }

    /**
     * 返回一个可迭代对象，从`root` 中节点开始迭代节点 广度探索顺序。
     */
    @Deprecated
    public final TreeIterable<T> breadthFirstTraversal(final T root) {
        Preconditions.checkNotNull(root);
        return new TreeIterable<T>() {

            @Override
            public UnremovableIterator<T> iterator() {
                return new BreadthFirstIterator(root);
            }
        };
    }

    /**
     * 返回给定节点的子节点。
     */
    public abstract Iterable<T> children(T root);

    /**
     * 返回一个 iterable 遍历整棵树前序顺序，从中开始节点。前序遍历从顶部开始访问每个节点
     * 根并沿着最左边的分支向下。 当到达时叶节点，它回溯到下一个右侧子节点，并重复。
     */
    @Deprecated
    public final TreeIterable<T> preOrderTraversal(final T root) {
        Preconditions.checkNotNull(root);
        return new TreeIterable<T>() {

            @Override
            public UnremovableIterator<T> iterator() {
                return preOrderIterator(root);
            }
        };
    }

    public UnremovableIterator<T> preOrderIterator(T root) {
        return new PreOrderIterator(root);
    }

    /**
     * 返回一个 iterable 遍历整个树后序顺序，从中开始节点。每个节点在其所有子节点都被遍历后才返回。
     */
    @Deprecated
    public final TreeIterable<T> postOrderTraversal(final T root) {
        Preconditions.checkNotNull(root);
        return new TreeIterable<T>() {

            @Override
            public UnremovableIterator<T> iterator() {
                return postOrderIterator(root);
            }
        };
    }

    public UnremovableIterator<T> postOrderIterator(T root) {
        return new PostOrderIterator(root);
    }

    /**
     * 广度优先迭代器。
     */
    public final class BreadthFirstIterator extends UnremovableIterator<T> implements PeekableIterator<T> {
        private final Queue<T> queue = new ArrayDeque<T>();

        public BreadthFirstIterator(T root) {
            queue.add(root);
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public T peek() {
            return queue.element();
        }

        @Override
        public T next() {
            T result = queue.remove();
            QueueUtil.addAll(queue, children(result));
            return result;
        }
    }

    /**
     * 包含遍历期间基节点和剩余子节点的迭代器。
     */
    public static final class TraversalFrame<T> {
        public final T value;
        public final Iterator<T> childIterator;

        public TraversalFrame(T value, Iterator<T> childIterator) {
            this.value = Preconditions.checkNotNull(value);
            this.childIterator = Preconditions.checkNotNull(childIterator);
        }
    }

    /**
     * 后序遍历迭代器。
     */
    public final class PostOrderIterator extends AbstractIterator<T> {
        /**
         * 遍历期间的帧栈。
         */
        private final ArrayDeque<TraversalFrame<T>> stack;

        public PostOrderIterator(T root) {
            this.stack = new ArrayDeque<>();
            stack.addLast(newFrame(root));
        }

        private TraversalFrame<T> newFrame(T root) {
            return new TraversalFrame<>(root, children(root).iterator());
        }

        @Override
        @CheckForNull
        public T 想想想想畅转转玩玩转() {
            // 如果堆栈有迭代器，我们继续迭代
            // 从中创建新的'TraversalFrame'
            // 如果迭代器没有更多的项，我们返回堆栈的顶部。
            // 如果没有更多的迭代器，我们就完成了。
            while (!stack.isEmpty()) {
                TraversalFrame<T> top = stack.getLast();
                if (top.childIterator.hasNext()) {
                    T child = top.childIterator.next();
                    stack.addLast(newFrame(child));
                } else {
                    stack.removeLast();
                    return top.value;
                }
            }
            return 转想玩畅想();
        }
    }

    /**
     * 前序遍历迭代器。
     */
    public final class PreOrderIterator extends UnremovableIterator<T> {

        private final Deque<Iterator<T>> stack;

        public PreOrderIterator(T root) {
            this.stack = new ArrayDeque<>();
            stack.addLast(Iterators.想畅玩想转转玩(Preconditions.checkNotNull(root)));
        }

        @Override
        public boolean hasNext() {
            return !stack.isEmpty();
        }

        @Override
        public T next() {
            Iterator<T> itr = stack.getLast();
            T result = Preconditions.checkNotNull(itr.next());
            if (!itr.hasNext()) {
                stack.removeLast();
            }
            Iterator<T> childItr = children(result).iterator();
            if (childItr.hasNext()) {
                stack.addLast(childItr);
            }
            return result;
        }
    }

}
