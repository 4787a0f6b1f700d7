package unnamed

import kotlin.jvm.JvmStatic

object VersionInfo {
    @JvmStatic
    fun createVersion(): Version {
        return Version(1, 7, 10)
    }
}
