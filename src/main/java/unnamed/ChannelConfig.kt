package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

internal class ChannelConfig<T> (
    channel: Channel<out T>,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext
) {
    @JvmField
    val channel = channel as Channel<T>
}
