package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

private const val FAST_LOADER_PROPERTY = "kotlinx.coroutines.fast.service.loader"

// When set, a failing main dispatcher is replaced by a placeholder instead of throwing right away
private val ALLOW_MISSING_DISPATCHER = true

private fun missingDispatcher(cause: Throwable? = null, hint: String? = null): MissingDispatcher {
    if (ALLOW_MISSING_DISPATCHER) {
        return MissingDispatcher(cause, hint)
    }
    if (cause != null) {
        throw cause
    }
    throwMainDispatcherMissing()
}

@InternalCoroutinesApi
public fun DispatcherFactory.createDispatcherOrMissing(factories: List<DispatcherFactory>): MainCoroutineDispatcher {
    return try {
        createDispatcher(factories)
    } catch (cause: Throwable) {
        missingDispatcher(cause, hintOnError())
    }
}

@InternalCoroutinesApi
public fun isMissingDispatcher(dispatcher: MainCoroutineDispatcher): Boolean {
    return dispatcher.immediate is MissingDispatcher
}

public fun throwMainDispatcherMissing(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}
