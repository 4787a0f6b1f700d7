package unnamed;

import org.jetbrains.annotations.NotNull;

public interface NamedItem2 extends TypeDeclaration {
    @NotNull
    MemberId getName();
}
