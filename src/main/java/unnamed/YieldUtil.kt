@file:JvmName("YieldUtil")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend fun yieldNow() {
    val context = coroutineContext
    CoroutineSupport.checkCompletion(context)
    return suspendCoroutineUninterceptedOrReturn sc@{ cont ->
        val intercepted = cont.intercepted() as? DispatchedContinuation<Unit> ?: return@sc Unit
        if (!intercepted.dispatcher.isDispatchNeeded(context)) {
            val probeContext = ProbeContext()
            intercepted.dispatchResumeWith(context = context + probeContext, result = Unit)
            return@sc if (probeContext.resumed) {
                if (ResumeCheck.isCancelledResume(intercepted)) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            } else {
                COROUTINE_SUSPENDED
            }
        }

        intercepted.dispatchResumeWith(
            context = context,
            result = Unit
        )

        COROUTINE_SUSPENDED
    }
}
