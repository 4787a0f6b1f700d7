package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdConfigProvider extends Provider {

    @NotNull
    Config getConfig();

    boolean isAvailable();
}
