@file:JvmName("EmptyArrays")

package unnamed

import kotlin.jvm.JvmField

@JvmField()
public val EMPTY: Array<Callback<wf4>> = arrayOf()

public fun prepare() {
}
