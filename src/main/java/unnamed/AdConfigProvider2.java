package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdConfigProvider2 extends AdComponent{
    @NotNull
    AdNode getAdConfig();
}
