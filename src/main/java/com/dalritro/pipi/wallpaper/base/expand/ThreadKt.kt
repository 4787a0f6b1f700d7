/*
 * Runs lambdas on one of three lazily created targets: a cached thread pool, a bounded download
 * pool, or the main thread through a Handler on the main Looper. Each public entry point wraps the
 * lambda in a private run helper that just calls it, so the lambda itself runs on the chosen
 * thread.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private val cachedExecutors = lazy { Executors.newCachedThreadPool() }
private val downloadExecutors = lazy {
    // Keeps 5 core threads and grows to at most 20, and extra idle threads end after 60 seconds; a
    // SynchronousQueue stores no tasks, so a 21st concurrent task goes to the default rejection
    // policy, which throws RejectedExecutionException.
    ThreadPoolExecutor(
        5,
        20,
        60L,
        TimeUnit.SECONDS,
        SynchronousQueue(),
        Executors.defaultThreadFactory()
    )
}
private val mainExecutors = lazy { Handler(Looper.getMainLooper()) }

private fun getCachedExecutors(): ExecutorService = cachedExecutors.value

private fun getDownloadExecutors(): ThreadPoolExecutor = downloadExecutors.value

private fun getMainHandler(): Handler = mainExecutors.value

private fun runDownloadTask(hl: () -> Unit) {
    hl()
}

private fun runCachedTask(hl: () -> Unit) {
    hl()
}

private fun runMainTask(hl: () -> Unit) {
    hl()
}

fun executeDownload(hl: () -> Unit) {
    getDownloadExecutors().execute {
        runDownloadTask(hl)
    }
}

fun executeCached(hl: () -> Unit) {
    getCachedExecutors().execute {
        runCachedTask(hl)
    }
}

fun postToMain(hl: () -> Unit) {
    getMainHandler().post {
        runMainTask(hl)
    }
}
