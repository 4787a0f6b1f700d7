package unnamed;

import org.jetbrains.annotations.Nullable;

public interface LocationProvider {

    /**
     * @return the location, or null.
     */
    @Nullable
    DiagnosticLocation getLocation();
}
