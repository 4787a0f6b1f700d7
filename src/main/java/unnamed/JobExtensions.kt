package unnamed

import java.util.concurrent.CancellationException
import kotlin.DeprecationLevel
import kotlinx.coroutines.InternalCoroutinesApi

@Deprecated(
    message = "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
@InternalCoroutinesApi
interface JobExtensions : Job {
    @InternalCoroutinesApi
    fun getCancellationException(): CancellationException
}
