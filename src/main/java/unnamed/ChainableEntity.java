package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ChainableEntity extends OwnedEntity {
    @NotNull
    @Override
    OwnedEntity.OwnerRef<? extends ChainableEntity> getOwnerRef();
}
