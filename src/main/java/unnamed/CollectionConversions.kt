package unnamed

public fun <T> Iterable<T>.asCollection(): Collection<T> {
    return when {
        this is Set -> return this
        this is Collection -> if (isLargeArrayList(this)) toHashSet() else this
        jdk8 -> toHashSet()
        else -> toList()
    }
}

public fun <T> Iterable<T>.asCollectionWithSource(source: Iterable<T>): Collection<T> = when {
    this is Set -> return this
    this is Collection -> when {
        source is Collection && source.size < 2 -> this
        isLargeArrayList(this) -> return toHashSet()
        else -> return this
    }
    jdk8 -> toHashSet()
    else -> toList()
}

public fun <T> Array<out T>.arrayAsCollection(): Collection<T> {
    return when {
        jdk8 -> toHashSet()
        else -> asList()
    }
}

public fun <T> Sequence<T>.sequenceAsCollection(): Collection<T> {
    return when {
        jdk8 -> toHashSet()
        else -> toList()
    }
}

private inline fun <T> isLargeArrayList(collection: Collection<T>): Boolean
        = jdk8 && collection.size > 2 && collection is ArrayList<T>
