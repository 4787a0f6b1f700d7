package unnamed

import kotlin.SinceKotlin

@SinceKotlin("1.3")
interface ApiMarker
