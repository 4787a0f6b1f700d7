package unnamed

import kotlin.coroutines.CoroutineContext

class ActorCoroutine<E>(
    context: CoroutineContext,
    channel: ChannelReceiver<E>
) : AbstractChannel<E>(context, channel, initParentJob = true, active = true), ChannelSender<E> {
    override val isActive: Boolean
        get() = super.isActive

    override fun afterClose(cause: Unit) {
        channel().cancel()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!channel().onCloseCause(cause) && !handled)
            ExceptionHandler.handleCoroutineException(context, cause)
    }
}
