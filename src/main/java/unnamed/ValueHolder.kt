package unnamed

import kotlin.jvm.JvmField

class ValueHolder(@JvmField public final val `value`: Payload)
