/*
 * AdNode that also exposes its parent AdNode, which is declared as never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ParentHolder extends AdNode {


    @NotNull
    AdNode getParent();
}
