package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

fun ClassDescriptor.refinedMemberScope(typeSubstitution: TypeSubstitutions, kotlinTypeRefiner: TypeRefiner): MemberScope =
    RefinableClassDescriptor.Companion.getRefinedMemberScope(this, typeSubstitution, kotlinTypeRefiner)

fun ClassDescriptor.refinedUnsubstitutedMemberScope(kotlinTypeRefiner: TypeRefiner): MemberScope =
    RefinableClassDescriptor.Companion.getRefinedUnsubstitutedMemberScope(this, kotlinTypeRefiner)
