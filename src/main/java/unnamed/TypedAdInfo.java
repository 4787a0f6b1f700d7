package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.Nullable;

public interface TypedAdInfo extends AdNode {
   @Nullable
   PrimitiveType getType();
}
