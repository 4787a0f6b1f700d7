package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor extends ClassifierDeclaration, ContainerDeclaration {
   @Override
   @NotNull
   List<TypeParameterDeclaration> 玩想想想玩玩想想();

   @Override
   @NotNull
   ActionSource 玩玩畅畅玩想玩();

   @NotNull
   ClassDescriptor 想想想想畅转转玩玩转();

   @NotNull
   ClassKind getKind();

   @Override
   @NotNull
   Modality 转畅转玩玩转想();

   @Override
   @NotNull
   DeclarationVisibility getVisibility();

   boolean isFun();

   boolean isValue();

   boolean isInline();

   boolean isData();

   boolean 畅转畅转想想转玩转();

   @NotNull
   MemberScope 畅想转玩畅想玩转玩玩();

   @NotNull
   MemberScope 畅玩想玩玩想玩();

   @NotNull
   MemberScope 转转转畅();

   @Nullable
   ValueClassRepresentation<ActionSource> 畅畅玩想想畅玩转();

   @Nullable
   ScopeEntry 想玩转畅畅玩转畅转畅();

   @NotNull
   Collection<ScopeEntry> getConstructors();

   @Nullable
   ClassDescriptor 转想玩转转想玩想();

   @NotNull
   MemberScope 转想畅畅玩(@NotNull TypeSubstitution substitution);

   @NotNull
   ReceiverParameter 玩转想想想畅畅玩();

   @NotNull
   Collection<ClassDescriptor> getSealedSubclasses();

   @Override
   @NotNull
   ItemSource 转想玩畅想_2();
}
