package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterOwner extends TypeDeclaration {
    @NotNull
    List<TypeParameterBounds> getTypeParameters();
}
