package unnamed

import java.util.concurrent.CancellationException
import kotlin.DeprecationLevel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@Deprecated(
    message = "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
@InternalCoroutinesApi
interface JobExtensions : Job {
    @InternalCoroutinesApi
    override fun getCancellationException(): CancellationException
}
