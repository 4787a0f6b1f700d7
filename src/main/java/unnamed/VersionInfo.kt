package unnamed

import kotlin.KotlinVersion as Version
import kotlin.jvm.JvmStatic

object VersionInfo {
    @JvmStatic
    fun createVersion(): Version {
        return Version(1, 7, 10)
    }
}
