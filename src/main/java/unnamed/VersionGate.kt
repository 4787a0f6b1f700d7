package unnamed

import kotlin.SinceKotlin

object VersionGate {
    @SinceKotlin("1.6")
    @JvmStatic
    fun placeholder() {
    }
}
