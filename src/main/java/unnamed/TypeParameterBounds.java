package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterBounds extends TypeParameterElement {
    @NotNull
    Collection<UpperBoundType> getUpperBounds();
}
