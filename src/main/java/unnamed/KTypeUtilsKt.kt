@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.types.typeUtil.玩想想想玩玩想想

@SinceKotlin(version = "1.1")
public fun TypeRef.isSameType(other: TypeRef): Boolean {
    return 玩想想想玩玩想想((this as KTypeImpl).玩畅畅想畅转畅畅想转(), (other as KTypeImpl).玩畅畅想畅转畅畅想转());
}

@SinceKotlin(version = "1.1")
public fun TypeRef.withNullability(nullable: Boolean): TypeRef {
    return (this as KTypeImpl).想畅畅畅转(nullable);
}

@SinceKotlin(version = "1.1")
public fun TypeRef.isSameTypeSwapped(other: TypeRef): Boolean {
    return (other).isSameType(this);
}
