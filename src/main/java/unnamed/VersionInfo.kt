package unnamed

import kotlin.jvm.JvmStatic

object VersionInfo {
    @JvmStatic
    fun createVersion(): KotlinVersion {
        return KotlinVersion(1, 7, 10)
    }
}
