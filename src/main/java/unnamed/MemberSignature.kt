package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class MemberSignature private constructor(val signature: String) {
 companion object {
 @JvmStatic
 fun fromMethodDesc(name: String, desc: String): MemberSignature {
     return MemberSignature("${name}#${desc}")
 }
 @JvmStatic
 fun fromNameDesc(name: String, desc: String): MemberSignature {
     return MemberSignature("${name}${desc}")
 }
 @JvmStatic
 fun fromJvmNameResolver(nameResolver: NameResolver, signature: JvmProtoBuf.JvmMethodSignature): MemberSignature {
     return fromNameDesc(nameResolver.getString(signature.name), nameResolver.getString(signature.desc))
 }
 @JvmStatic
 fun fromSignature(signature: JvmMemberSignature): MemberSignature {
     return when (signature) {
         is JvmMemberSignature.Field -> fromNameDesc(signature.name, signature.desc)
         is JvmMemberSignature.Method->fromNameDesc(signature.name, signature.desc)
     }
 }
 @JvmStatic
 fun withIndex(signature: MemberSignature, i: Int): MemberSignature {
     return MemberSignature("${signature.signature}@${i}")
 }
 }
 override fun toString(): String {
 return "MemberSignature(signature=$signature)"
 }
 override fun equals(other: Any?): Boolean {
 if (this === other) return true
 if (javaClass != other?.javaClass) return false
 other as MemberSignature
 if (signature != other.signature) return false
 return true
 }
 override fun hashCode(): Int {
 return signature.hashCode()
 }
}
