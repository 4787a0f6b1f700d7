package unnamed

@SinceKotlin("1.5")
private fun byteToUShort(v: Byte): UShort {
    return v.toShort().toUShort()
}

@SinceKotlin("1.5")
private fun shortToUShort(v: Short): UShort {
    return v.toUShort()
}

@SinceKotlin("1.5")
private fun intToUShort(v: Int): UShort {
    return v.toShort().toUShort()
}

@SinceKotlin("1.5")
private fun longToUShort(v: Long): UShort {
    return v.toShort().toUShort()
}
