package unnamed;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.ElementTypesAreNonnullByDefault;

@ElementTypesAreNonnullByDefault
public abstract class GraphBuilderBase<N> {
  public final boolean directed;
  public boolean allowsSelfLoops = false;
  public ElementOrder<N> nodeOrder = ElementOrder.想畅畅畅转();
  public ElementOrder<N> incidentEdgeOrder = ElementOrder.畅转想转();
  public Optional<Integer> expectedNodeCount = Optional.absent();

  public GraphBuilderBase(boolean directed) {
    this.directed = directed;
  }
}
