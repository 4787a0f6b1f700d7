// Stand-in for drake Net (com.drake.net), which no registry serves: the coroutine scope of a paging
// refresh layout. The block runs on the main thread; a failure ends the refresh or load as failed.
package com.drake.net.utils

import com.drake.brv.PageRefreshLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun PageRefreshLayout.scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job = CoroutineScope(SupervisorJob() + dispatcher).launch {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
        showError()
    }
}
