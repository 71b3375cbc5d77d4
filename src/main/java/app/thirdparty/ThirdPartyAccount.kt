/*
 * Third-party account pairing bank account details with their owner, serializable.
 */
package app.thirdparty

import java.io.Serializable

data class ThirdPartyAccount(
    val bankAccount: ThirdPartyBankAccount,
    val owner: ThirdPartyOwner
) : Serializable
