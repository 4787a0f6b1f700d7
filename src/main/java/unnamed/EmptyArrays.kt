@file:JvmName("EmptyArrays")

package unnamed

import kotlin.jvm.JvmField

@JvmField()
public val EMPTY: Array<Callback<Unit>> = arrayOf()

public fun prepare() {
}
