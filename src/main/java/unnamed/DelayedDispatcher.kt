package unnamed

sealed class DelayedDispatcher : MainDispatcher(), Delay {
    abstract fun copyDispatcher(): DelayedDispatcher
}
