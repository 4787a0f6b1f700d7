package unnamed;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;

import org.jetbrains.annotations.NotNull;

public interface DiagnosticLocation {

    @NotNull
    String getFilePath();

    @NotNull
    Position getPosition();
}
