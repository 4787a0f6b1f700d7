package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.jvm.JvmName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * Converts an instance of [ExecutorService] to an implementation of [ExecutorCoroutineDispatcher].
 */
@JvmName("from")
public fun ExecutorService.asExecutorDispatcher(): ExecutorCoroutineDispatcher = ExecutorDispatcher(this)

/**
 * Converts an instance of [Executor] to an implementation of [CoroutineDispatcher].
 */
@JvmName("from")
public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
 (this as? ExecutorAdapter)?.dispatcher ?: ExecutorDispatcher(this)

/**
 * Converts an instance of [CoroutineDispatcher] to an implementation of [Executor].
 */
public fun CoroutineDispatcher.asExecutor(): Executor =
 (this as? ExecutorCoroutineDispatcher)?.executor ?: ExecutorAdapter(this)
