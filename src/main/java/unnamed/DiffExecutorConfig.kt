package unnamed

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Holds the executors and the item callback used to diff lists.
 *
 * @param T The type of items in the list.
 */
class DiffExecutorConfig<T>(
    @field:RestrictTo(RestrictTo.Scope.LIBRARY) val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    /**
     * Builder class for [DiffExecutorConfig].
     *
     * @param T The type of items in the list.
     */
    class Builder<T>(private val mDiffCallback: DiffUtil.ItemCallback<T>) {
        private var mainExecutor: Executor? = null
        private var backgroundExecutor: Executor? = null

        /**
         * Sets the main thread executor.
         *
         * @param executor The executor for the main thread.
         * @return this
         */
        fun setMainThreadExecutor(executor: Executor?): Builder<T> {
            mainExecutor = executor
            return this
        }

        /**
         * Sets the background executor.
         * <p>
         * If not provided, [build] uses a shared fixed pool of two threads.
         *
         * @param executor The background executor.
         * @return this
         */
        fun setBackgroundThreadExecutor(executor: Executor?): Builder<T> {
            backgroundExecutor = executor
            return this
        }

        /**
         * Creates a [DiffExecutorConfig] with the given parameters.
         *
         * @return A new DiffExecutorConfig.
         */
        fun build(): DiffExecutorConfig<T> {
            if (backgroundExecutor == null) {
                synchronized(executorLock) {
                    if (defaultExecutor == null) {
                        defaultExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundExecutor = defaultExecutor
            }
            return DiffExecutorConfig(
                mainExecutor,
                backgroundExecutor!!, mDiffCallback
            )
        }

        companion object {
            private val executorLock = Any()

            private var defaultExecutor: Executor? = null
        }
    }
}
