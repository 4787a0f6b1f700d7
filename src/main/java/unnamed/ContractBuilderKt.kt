@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ContractBuilder
import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

// Compile-time marker only; the builder is never invoked.
@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
@InlineOnly
inline fun contract(builder: ContractBuilder.() -> Unit) {
}
