package app.thirdparty

import app.party.PartyId
import java.io.Serializable

/**
 * Only alias may be null; identifier and bank must always be given.
 */
data class ThirdPartyBankAccount(
    val identifier: PartyId.PersonId,
    val alias: PartyId.CompanyId?,
    val bank: Bank
) : Serializable
