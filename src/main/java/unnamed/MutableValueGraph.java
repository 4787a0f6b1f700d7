package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.annotation.CheckForNull;

/**
 * 一种具有可变节点和边的 {@link ValueGraph}。
 *
 * {@code <N>} 是图中节点的类型
 * {@code <V>} 是该图中的边上值的类型
 */
@Beta 
@ElementTypesAreNonnullByDefault
public interface MutableValueGraph<N, V> extends ValueGraph<N, V> {
	// Mutation Methods
	@CanIgnoreReturnValue
	boolean addNode(N node);

	@CanIgnoreReturnValue
	@CheckForNull
	V putEdgeValue(N nodeU, N nodeV, V value);

	@CanIgnoreReturnValue
	@CheckForNull
	V putEdgeValue(EndpointPair<N> endpoints, V value);

	@CanIgnoreReturnValue
	boolean removeNode(N node);

	@CanIgnoreReturnValue
	@CheckForNull
	V removeEdge(N nodeU, N nodeV);

	@CanIgnoreReturnValue
	@CheckForNull
	V removeEdge(EndpointPair<N> endpoints);
}
