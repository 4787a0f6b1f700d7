package unnamed

import kotlin.SinceKotlin
import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl

@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
public interface ContractProvider : BaseContractProvider {
  @ExperimentalContracts
  @ContractsDsl
  public fun getContract(flag: Boolean): ContractResult
}
