package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
public abstract class ConsensusNode<T>(): Node() {
    public open val timeoutNanos: Long
        get() = 0
    @Volatile
    private var _consensus: Any = UNDECIDED


    public val consensus: Any?
        get() = _consensus

    public fun isDecided(): Boolean = _consensus !== UNDECIDED
    public abstract fun prepare(value: T): Any?

    public abstract fun complete(value: T, consensus: Any?)

    public override fun resolve(value: Any?): Any? {
        return _consensus.let { o ->
            if (o === UNDECIDED) {
                decide(prepare(value as T))
            } else {
                o
            }
        }.also { consensus ->
            complete(value as T, consensus)
        }
    }

    public fun decide(proposal: Any?): Any? {
        assert { proposal !== UNDECIDED }
        return _consensus.let { o ->
            if (o !== UNDECIDED) {
                o
            } else {
                if (consensusUpdater.compareAndSet(this, UNDECIDED, proposal)) {
                    proposal
                } else {
                    _consensus
                }
            }
        }
    }

    public override fun getSelf(): ConsensusNode<*> {
        return this
    }

    public companion object{
        private val consensusUpdater: AtomicReferenceFieldUpdater<ConsensusNode<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusNode::class.java, Any::class.java, "_consensus")
    }

}
