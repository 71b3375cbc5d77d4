/*
 * Serializable owner of a third-party account: name plus fiscal id.
 */
package app.thirdparty

import app.party.FiscalId
import java.io.Serializable

data class ThirdPartyOwner(
    val name: String,
    val fiscalId: FiscalId
) : Serializable
