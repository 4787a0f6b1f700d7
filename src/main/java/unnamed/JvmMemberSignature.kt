package unnamed

sealed class JvmMemberSignature {
 abstract val name: String
 abstract val desc: String

 abstract val asString: String
 class Field(override val name: String, override val desc: String) : JvmMemberSignature() {
         override val asString = "$name:$desc"

 override fun equals(other: Any?) = other is Field && name == other.name && desc == other.desc

 override fun hashCode() = 31 * name.hashCode() + desc.hashCode()
 }

 class Method(override val name: String, override val desc: String) : JvmMemberSignature() {
         override val asString = "$name$desc"

 override fun equals(other: Any?) = other is Method && name == other.name && desc == other.desc

 override fun hashCode() = 31 * name.hashCode() + desc.hashCode()

 fun component1() = name

 fun component2() = desc
 }

 final override fun toString() = this.asString
}
