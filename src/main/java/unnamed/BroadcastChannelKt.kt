package unnamed

import kotlinx.coroutines.ObsoleteCoroutinesApi

@ObsoleteCoroutinesApi
public fun <E> BroadcastChannel(capacity: Int): BroadcastChannel<E> =
    when (capacity) {
        Channel.CONFLATED -> ConflatedBroadcastChannel()
        Channel.RENDEZVOUS -> throw IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel")
        Channel.BUFFERED -> ArrayBroadcastChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
        Channel.UNLIMITED -> throw IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel")
        else -> ArrayBroadcastChannel(capacity)
    }
