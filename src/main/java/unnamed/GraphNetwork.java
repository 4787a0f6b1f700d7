package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.ElementTypesAreNonnullByDefault;

import java.util.Set;

@ElementTypesAreNonnullByDefault
public interface GraphNetwork<N> extends AdjacencyFunction<N>, NeighborFunction<N> {

    @Override
    Iterable successors(Object node);

    Set<N> successorNodes(N node);

    boolean containsEdge(NodePair<N> edge);

    boolean hasEdgeBetween(N nodeU, N nodeV);

    ElementOrder<N> nodeOrder();

    Set<N> nodes();

    ElementOrder<N> edgeOrder();

    boolean isDirected();

    Set<NodePair<N>> incidentEdges(N node);

    Set<NodePair<N>> edges();

    int degree(N node);

    int inDegree(N node);

    @Override
    Iterable predecessors(Object node);

    Set<N> predecessorNodes(N node);

    int outDegree(N node);

    boolean allowsParallelEdges();

    Set<N> adjacentNodes(N node);
}
