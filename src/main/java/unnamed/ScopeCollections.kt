package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

fun <T> mergeCollections(
    existing: Collection<T>?,
    collection: Collection<T>
): Collection<T>? {
    if (collection.isEmpty()) return existing
    if (existing == null) return collection
    if (existing is LinkedHashSet<*>) {
        (existing as LinkedHashSet<T>).addAll(collection)
    } else {
        val set: LinkedHashSet<T> = LinkedHashSet<T>(existing)
        set.addAll(collection)
        return set
    }
    return existing
}

internal fun filterScopes(scopes: Iterable<MemberScope?>): ScopeSet<MemberScope> {
    val result = ScopeSet<MemberScope>()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.Empty) {
            result.add(scope)
        }
    }
    return result
}
