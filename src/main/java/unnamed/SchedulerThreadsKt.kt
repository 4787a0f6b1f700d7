package unnamed

import kotlinx.coroutines.scheduling.CoroutineScheduler

internal fun isSchedulerWorker(thread: Thread) = thread is CoroutineScheduler.Worker

@Suppress("NOTHING_TO_INLINE")
internal inline fun mayNotBlock(thread: Thread) =
    (thread as? CoroutineScheduler.Worker)?.state == CoroutineScheduler.WorkerState.CPU_ACQUIRED
