package unnamed

import kotlin.DeprecationLevel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@InternalCoroutinesApi
@Suppress("DEPRECATION_ERROR")
@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
public interface JobCompat : Job {
    @InternalCoroutinesApi
    public fun linkChildHandle(child: JobExtensions)
}
