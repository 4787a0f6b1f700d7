@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/** Converts this [Byte] byte into an unsigned [UByte] byte. */
private inline fun Byte.toUByte(): UByte = UByte(this)

/** Converts this [Short] short into an unsigned [UByte] byte. */
private inline fun Short.toUByte(): UByte = UByte(this.toByte())

/** Converts this [Int] int into an unsigned [UByte] byte. */
private inline fun Int.toUByte(): UByte = UByte(this.toByte())

/** Converts this [Long] long into an unsigned [UByte] byte. */
private inline fun Long.toUByte(): UByte = UByte(this.toByte())
