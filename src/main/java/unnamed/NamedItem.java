package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NamedItem extends MetadataParams {

    @NotNull
    String getName();

}
