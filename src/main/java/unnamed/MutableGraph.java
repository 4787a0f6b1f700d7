package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * 提供增删节点和边的方法的 {@link Graph}。
 */
@ElementTypesAreNonnullByDefault
@Beta
public interface MutableGraph<N> extends Graph<N> {
    /**
     * 将 {@code node} 添加到图中。
     */
    @CanIgnoreReturnValue
    boolean addNode(N node);

    /**
     * 在 {@code nodeU} 和 {@code nodeV} 之间添加边。
     */
    @CanIgnoreReturnValue
    boolean putEdge(N nodeU, N nodeV);

    /**
     * 按端点对添加边。
     */
    @CanIgnoreReturnValue
    boolean putEdge(EndpointPair<N> endpoints);

    /**
     * 从图中移除 {@code node}。
     */
    @CanIgnoreReturnValue
    boolean removeNode(N node);

    /**
     * 移除 {@code nodeU} 和 {@code nodeV} 之间的边。
     */
    @CanIgnoreReturnValue
    boolean removeEdge(
            N nodeU, N nodeV);

    /**
     * 按端点对移除边。
     */
    @CanIgnoreReturnValue
    boolean removeEdge(EndpointPair<N> endpoints);
}
