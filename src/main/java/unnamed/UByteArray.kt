package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
private inline fun createUByteArray(size: Int, init: (Int) -> UByte): UByteArray {
    return UByteArray(ByteArray(size) { index -> init(index).toByte() })
}

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
private inline fun uByteArrayOf(vararg elements: UByte): UByteArray = elements
