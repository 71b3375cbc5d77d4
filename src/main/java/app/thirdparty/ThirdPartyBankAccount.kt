package app.thirdparty

import app.party.PartyId
import java.io.Serializable

/**
 * Only alias may be null; identifier and bank must always be given.
 */
data class ThirdPartyBankAccount(
    val accountNumber: PartyId.PersonId,
    val alias: PartyId.CompanyId?,
    val bank: Bank
) : Serializable {
    // El identificador de la cuenta es su número.
    val identifier: PartyId.PersonId get() = accountNumber
}
