package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ItemSourceProvider extends Sourceable {

    @NotNull
    @Override
    ItemSource getItemSource();
}
