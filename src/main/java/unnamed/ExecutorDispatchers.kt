/*
 * Builds coroutine dispatchers backed by scheduled thread pools whose threads are daemons named
 * from a caller-given prefix.
 */
package unnamed

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

@DelicateCoroutinesApi
fun newSingleThreadDispatcher(name: String): ExecutorCoroutineDispatcher {
    return newThreadPoolDispatcher(1, name)
}

private fun createThread(
    nThreads: Int,
    name: String,
    counter: AtomicInteger,
    runnable: Runnable
): Thread {
    // A single-thread pool uses the name as is; larger pools number their threads from 1, giving
    // name-1, name-2 and so on.
    val threadName = if (nThreads == 1) name else name + "-" + counter.incrementAndGet()
    val t = Thread(runnable, threadName)
    // Daemon threads do not keep the JVM alive once the other threads end.
    t.isDaemon = true
    return t
}

@DelicateCoroutinesApi
fun newThreadPoolDispatcher(
    nThreads: Int,
    name: String
): ExecutorCoroutineDispatcher {
    require(nThreads >= 1) { "Expected at least one thread, but $nThreads specified" }
    val counter = AtomicInteger()
    return Executors.newScheduledThreadPool(nThreads, ThreadFactory { r ->
        createThread(nThreads, name, counter, r)
    }).asCoroutineDispatcher()
}
