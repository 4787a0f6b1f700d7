package unnamed

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class DelayedDispatcher : MainCoroutineDispatcher(), Delay {
    abstract fun copyDispatcher(): DelayedDispatcher
}
