package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResourceProvider extends ProviderBase, ProviderExtension, NamedItem2 {

    @NotNull
    ProviderConfig getConfig();
}
