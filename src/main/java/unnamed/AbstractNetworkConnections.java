package unnamed;

import com.google.common.graph.ElementTypesAreNonnullByDefault;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
public abstract class AbstractNetworkConnections<N, E> implements NetworkConnections<N, E> {
  public final Map<E, N> incidentEdgeMap;

  public AbstractNetworkConnections(Map<E, N> incidentEdgeMap) {
    this.incidentEdgeMap = Preconditions.checkNotNull(incidentEdgeMap);
  }

  @Override
  public Set<N> nodes() {
    return connectedNodes();
  }

  @Override
  public void addInEdge(E edge, N node, boolean isSelfLoop) {
    if (!isSelfLoop) {
      addIncidentEdge(edge, node);
    }
  }

  @CheckForNull
  @Override
  public N removeOutEdge(E edge, boolean isSelfLoop) {
    if (!isSelfLoop) {
      return removeInEdge(edge);
    }
    return null;
  }

  @Override
  public N adjacentNode(E edge) {
    return Objects.requireNonNull(incidentEdgeMap.get(edge));
  }

  @Override
  public N removeInEdge(E edge) {
    return Objects.requireNonNull(incidentEdgeMap.remove(edge));
  }

  @Override
  public Set<E> edges() {
    return incidentEdges();
  }

  @Override
  public Set<E> incidentEdges() {
    return Collections.unmodifiableSet(incidentEdgeMap.keySet());
  }

  @Override
  public Set<N> adjacentNodes() {
    return connectedNodes();
  }

  @Override
  public void addIncidentEdge(E edge, N node) {
    Preconditions.checkState(incidentEdgeMap.put(edge, node) == null);
  }

  @Override
  public Set<E> incidentEdgeSet() {
    return incidentEdges();
  }
}
